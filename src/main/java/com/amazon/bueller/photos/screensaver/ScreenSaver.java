package com.amazon.bueller.photos.screensaver;

import com.amazon.gallery.foundation.gfx.DrawableList;

/**
 * This is the interface for Screen Saver.
 */
public interface ScreenSaver extends DrawableList {
    /**
     * Returns the current window into the entire list of images.
     *
     * @return an integer with the index of the current window into the list of
     *         images.
     */
    public int getCurrentImageIndex();

    /**
     * Returns the index of the current visible image
     *
     * @return an integer with the index of the current visible image.
     */
    public int getCurrentVisibleImageIndex();

    /**
     * Returns the id of the current visible image
     *
     * @return a string with the id of the current visible image.
     */
    public String getCurrentVisibleImageId();

}
