package com.amazon.gallery.foundation.image;

import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.DebugAssert;

import java.util.List;
import java.util.Map;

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

    /**
     * The size of an image of {@code object} proportions scaled to a target: to fit inside it
     * (SCALE_TO_FIT), to cover it (SCALE_TO_FILL), or not at all (NO_RESIZE). For example, 4000x3000
     * fitted into 800x800 is 800x600; filled, it is 1067x800. An image without a size keeps the
     * target's.
     */
    public static Dimension scaleDimension(final Dimension object, final Dimension target, final ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.NO_RESIZE) {
            return new Dimension(object.width, object.height);
        }
        if (object.width <= 0 || object.height <= 0) {
            return new Dimension(target.width, target.height);
        }
        final float widthRatio = (float) target.width / object.width;
        final float heightRatio = (float) target.height / object.height;
        final float scale = scaleMode == ScaleMode.SCALE_TO_FILL
                ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
        return new Dimension(Math.round(object.width * scale), Math.round(object.height * scale));
    }

    /**
     * Of the image assets (maps with "width" and "height"), the one that best serves a request for
     * {@code requestedWidth} x {@code requestedHeight} of an original of the given size: among those
     * that match the request scaled to the original's proportions (see {@link #isMatched}), the one
     * whose big edge is closest to it. Null when none matches.
     */
    public static Map<String, Object> getMatchJSONImage(final List<Map<String, Object>> assets,
            final int requestedWidth, final int requestedHeight, final ScaleMode scaleMode,
            final int originalWidth, final int originalHeight) {
        final Dimension target = scaleDimension(new Dimension(originalWidth, originalHeight),
                new Dimension(requestedWidth, requestedHeight), scaleMode);
        Map<String, Object> best = null;
        int bestDelta = Integer.MAX_VALUE;
        for (final Map<String, Object> asset : assets) {
            final Object width = asset.get("width");
            final Object height = asset.get("height");
            if (width == null || height == null) {
                continue;
            }
            final int assetWidth = objectToInt(width);
            final int assetHeight = objectToInt(height);
            if (!isMatched(assetWidth, assetHeight, target.width, target.height, scaleMode)) {
                continue;
            }
            final int delta = Math.abs(calculateImageDimensionDelta(assetWidth, assetHeight, target.width, target.height));
            if (delta < bestDelta) {
                best = asset;
                bestDelta = delta;
            }
        }
        return best;
    }
}
