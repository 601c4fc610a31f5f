package com.amazon.gallery.foundation.ui.layout;

/**
 * Picks the axis along which pages are stacked and the cache windows grow.
 */
public enum ScrollDirection {
    /** Elements flow from top to bottom. */
    VERTICAL,
    /** Elements flow from left to right. */
    HORIZONTAL
}
