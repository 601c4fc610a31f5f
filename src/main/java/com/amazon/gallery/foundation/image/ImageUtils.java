package com.amazon.gallery.foundation.image;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.DebugAssert;

public final class ImageUtils {

    /**
     * For SCALE_TO_FILL, the image matches if it covers the target in both dimensions.
     * Otherwise the target's edge along the image's bigger edge must lie between half of
     * that image edge and the whole of it.
     */
    public static boolean isMatched(final int imageWidth, final int imageHeight, final int targetWidth,
            final int targetHeight, ScaleMode scaleOption) {

        boolean match;

        if (scaleOption == ScaleMode.SCALE_TO_FILL) {
            // For example, a 1000x800 image against a 900x900 target gives false, because 800 is
            // less than 900.
            match = imageWidth >= targetWidth && imageHeight >= targetHeight;
        } else {
            DebugAssert.assertTrue(scaleOption == ScaleMode.SCALE_TO_FIT);
            // strict landscape
            final boolean imageWidthIsGreater = imageWidth > imageHeight;
            final int bigEdge = (imageWidthIsGreater) ? imageWidth : imageHeight;
            final int targetBigEdge = (imageWidthIsGreater) ? targetWidth : targetHeight;

            final int mid = bigEdge / 2;
            final int start = mid;
            final int end = bigEdge;
            // For example, a 1000x600 image matches target widths from 500 to 1000 inclusive.
            match = start <= targetBigEdge && targetBigEdge <= end;
        }
        return match;
    }

    public static int calculateImageDimensionDelta(
            final int imageWidth, final int imageHeight, final int targetWidth, final int targetHeight) {
        final boolean imageWidthIsGreater = imageWidth > imageHeight;

        final int imageBigEdge = (imageWidthIsGreater) ? imageWidth : imageHeight;
        final int targetBigEdge = (imageWidthIsGreater) ? targetWidth : targetHeight;

        // A positive result means the image is larger than the target along its big edge. A
        // negative result means it is smaller.
        return imageBigEdge - targetBigEdge;
    }
    
    /**
     * Converts an Integer or Long object to an int.
     *
     * @param object Integer or Long object. A Long too big for an int is truncated
     * @return integer value
     */
    public static int objectToInt(final Object object) {
        final int number;
        if (Integer.class.isInstance(object)) {
            number = (Integer) object;
        } else {
            // Any object that is not an Integer must be a Long, or this throws ClassCastException.
            // A null argument throws NullPointerException.
            number = (int) (long) (Long) object;
        }
        return number;
    }

}
