package com.amazon.bueller.launcher.ui.carousel.listener;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.bueller.launcher.ui.carousel.CarouselView;

/**
 * Listener that handles carousel callback events.
 */
public interface ICarouselListener {
    /**
     * Called when a carousel view is added.
     *
     * @param carouselView The CarouselView object which was added.
     */
    public void onCarouselViewAdded(CarouselView<?> carouselView);

    /**
     * Called when a carousel view is removed.
     *
     * @param carouselView The CarouselView object which was removed.
     */
    public void onCarouselViewRemoved(CarouselView<?> carouselView);

    /**
     * Called for each item added to the carousel adapter.
     *
     * @param position The position of the carousel item added.
     */
    public void onCarouselItemAdded(int position);

    /**
     * Called when an item in the Carousel has been selected.
     *
     * @param carouselView the {@link CarouselView} where the view is selected.
     * @param view The view of the carousel item selected.
     * @param position The position of the carousel item selected.
     */
    public void onCarouselItemSelected(CarouselView<?> carouselView, View view, int position);

    /**
     * Called when an item in the Carousel has been clicked.
     *
     * @param carouselView the {@link CarouselView} where the view is clicked.
     * @param view The view of the carousel item clicked.
     * @param position The position of the carousel item clicked.
     * @return true if the click was handled.
     */
    public boolean onCarouselItemClicked(CarouselView<?> carouselView, View view, int position);

    /**
     * Called when an item in the Carousel has been long clicked.
     *
     * @param carouselView the {@link CarouselView} where the view is long clicked.
     * @param view The view of the carousel item long clicked.
     * @param position The position of the carousel item long clicked.
     * @return true if the long click was handled.
     */
    public boolean onCarouselItemLongClicked(CarouselView<?> carouselView, View view, int position);

    /**
     * Called when a key is pressed in the Carousel.
     *
     * @param carouselView the {@link CarouselView} where the key is pressed.
     * @param view The view of the carousel item.
     * @param position The position of the carousel item.
     * @param keyCode The key pressed.
     * @param event The KeyEvent that initiated this call.
     * @return true if the key event was handled.
     */
    public boolean onCarouselKeyDown(CarouselView<?> carouselView, View view, int position, int keyCode,
            KeyEvent event);

    /**
     * Called when a carousel item is set up for display.
     *
     * @param carouselView the {@link CarouselView} containing the item.
     * @param view The view of the carousel item.
     * @param position The position of the carousel item.
     * @param alpha The alpha value of the view.
     * @param dimmedAmount The dimmed amount of the view.
     */
    public void onCarouselItemSetup(CarouselView<?> carouselView, View view, int position, float alpha,
            float dimmedAmount);

    /**
     * Called when a view needs to be updated.
     *
     * @param carouselView the {@link CarouselView} where the view needs to be updated.
     * @param view The view corresponding to the carousel item.
     * @param position The position of the carousel item to be updated.
     */
    public void onCarouselItemUpdate(CarouselView<?> carouselView, View view, int position);
}
