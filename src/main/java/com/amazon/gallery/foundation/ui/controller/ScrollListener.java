package com.amazon.gallery.foundation.ui.controller;

import com.amazon.gallery.foundation.ui.layout.ScrollDirection;

/**
 * <p>
 * Interface for listening to scroll events.
 * </p>
 */
public interface ScrollListener {

    /**
     * Called when a tile gains focus via scrolling.
     * 
     * @param index Index of the focused tile.
     */
    void onFocusGained(int index);

    /**
     * Called when a tile loses focus via scrolling.
     * 
     * @param index Index of the tile that lost focus.
     */
    void onFocusLost(int index);

    /**
     * Called when the application scrolls the view.
     *
     * @param scrollDirection The scroll direction.
     * @param posX Minimum x coordinate of a visible tile.
     * @param posY Maximum y coordinate of a visible tile.
     * @param velX Relative x-axis velocity change.
     * @param velY Relative y-axis velocity change.
     * @param screenTranslationX the screen translation on the X axis
     * @param screenTranslationY the screen translation on the Y axis
     */
    void onScrollEvent(ScrollDirection scrollDirection, float posX, float posY, float velX, float velY,
                       float screenTranslationX, float screenTranslationY);
}
