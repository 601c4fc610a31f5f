/*
 * Shades each carousel item view from its offset and scale, dimming and selection, then passes
 * setup on to listeners.
 */
package com.amazon.bueller.launcher.ui.carousel.adapter;

import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;
import com.amazon.bueller.launcher.ui.carousel.view.ICarouselItemView;

public abstract class CarouselAdapter1D<ViewType extends ICarouselItemView >extends CarouselAdapter {
    /**
     * True from the constructor; when false, setup leaves the dimmed amount untouched.
     */
    private boolean mEnableDimming;

    public CarouselAdapter1D() {
        this.mEnableDimming = true;
    }

    public void setEnableDimming (boolean enable) {
        this.mEnableDimming = enable;
    }

    public final void onCarouselItemSetup(CarouselView<?> carouselView, View view, int position, float offset, float scale) {
        ICarouselItemView carouselItemView = (ICarouselItemView) view;
        if (carouselItemView != null) {
            if (this.mEnableDimming) {
                // Both amounts are clamped at zero: scale 1.0 with offset 0.25 gives dim 0.75 and
                // select 0.25.
                carouselItemView.setDimmedAmount(Math.max(0.0f, scale - offset));
            }
            carouselItemView.setSelectAmount(Math.max(0.0f, (scale + offset) - 1.0f));
        }
        super.onCarouselItemSetup(carouselView, view, position, offset, scale);
    }
}
