package com.amazon.tv.carousel.view;

import com.amazon.tv.carousel.adapter.CarouselAdapter1DMode;

/**
 * Interface describing valid mutations on a view that is a child in a {@link
 * com.amazon.tv.carousel.CarouselView}
 */
public interface ICarouselItemView {

    /**
     * Modifies selected amount of animations to or from selected and non-selected.
     *
     * @param selectAmount   amount of selection
     * @return true if selectAmount changed, false if unchanged (and thus, no invalidate necessary)
     */
    boolean setSelectAmount(float selectAmount);

    /**
     * Modifies color filter brightness value for decorator view.
     *
     * @param dimmedAmount   amount of dimming
     * @return true if dimmedAmount changed, false if unchanged (and thus, no invalidate necessary)
     */
    boolean setDimmedAmount(float dimmedAmount);

    /**
     * @return the current color filter brightness value of the decorator view
     */
    float getDimmedAmount();

    /**
     * Sets the carousel mode of the view
     * @param mode one or two dimensional mode
     */
    void setMode(CarouselAdapter1DMode mode);
}
