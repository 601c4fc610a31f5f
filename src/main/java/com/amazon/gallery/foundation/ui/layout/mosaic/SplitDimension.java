/*
 * The axis a split eater divides its rect along; single-item eaters pass NONE.
 */
package com.amazon.gallery.foundation.ui.layout.mosaic;

public enum SplitDimension
{
    HORIZONTAL,
    VERTICAL,
    NONE
}
