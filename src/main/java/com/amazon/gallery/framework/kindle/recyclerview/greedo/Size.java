/*
 * Fixed pixel size that the greedo calculator gives each item; toString prints it as width x
 * height, for example 300x200.
 */
package com.amazon.gallery.framework.kindle.recyclerview.greedo;

/**
 * Width and height in pixels of one laid-out item.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
