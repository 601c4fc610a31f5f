package com.amazon.gallery.framework.gallery.widget;

/**
 * The same size for every position.
 */
public class SimpleSizeLookUp implements ImageSizeLookUp {
    public final int width;
    public final int height;

    /**
     * A square of the given side.
     */
    public SimpleSizeLookUp(final int size) {
        this(size, size);
    }

    public SimpleSizeLookUp(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth(final int position) {
        return width;
    }

    @Override
    public int getHeight(final int position) {
        return height;
    }
}
