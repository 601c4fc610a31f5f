package com.amazon.gallery.foundation.utils.math;

/**
 * A mutable width and height in floats, filled in by its users.
 */
public class SizeF {
    public float width;
    public float height;

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
