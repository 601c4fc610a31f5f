package com.amazon.gallery.foundation.gfx;

/**
 * Scale modes for fitting an image into a quad.
 */
public enum ScaleMode {

    SCALE_TO_FIT,

    SCALE_TO_FILL,

    /**
     * No resize.
     */
    NO_RESIZE
}
