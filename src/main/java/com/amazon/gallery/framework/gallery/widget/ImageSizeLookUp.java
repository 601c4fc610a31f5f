package com.amazon.gallery.framework.gallery.widget;

/**
 * The size, in pixels, to load the image of the item at a position at.
 */
public interface ImageSizeLookUp {
    int getWidth(int position);

    int getHeight(int position);
}
