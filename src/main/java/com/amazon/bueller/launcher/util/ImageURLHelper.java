/*
 * Rewrites image URLs on amazon.com or imdb.com hosts by splicing processing instructions in front
 * of the file extension, leaving other URLs unchanged. initialize builds the default size
 * instruction once, and insertDimensions must run only after that. insertDimensions adds a PNG
 * format instruction when needed, then the size instruction. Both calls go through
 * insertProcessingInstruction, which adds the "._" marker only when the URL has none yet. Because
 * of that, a second instruction lands right after the first.
 */
package com.amazon.bueller.launcher.util;

import android.util.Log;

import java.util.Locale;

public final class ImageURLHelper {
    private static final String TAG = ImageURLHelper.class.getSimpleName();
    private static ImageURLHelper sInstance = null;
    private static String sDefaultDimensionInstruction;

    public static void initialize() {
        if (sInstance == null) {
            sInstance = new ImageURLHelper();
            final int width = 750;
            final int height = 480;
            // Produces "SX750_UY480_". A second initialize call is only logged and keeps the first
            // value.
            sDefaultDimensionInstruction = String.format(Locale.US, "SX%1$d_UY%2$s_", width, height);
        } else {
            Log.e(TAG, "ImageURLHelper already initalized!");
        }
    }

    private ImageURLHelper() {}

    /**
     * Inserts an Amazon image processing instruction into a given URL
     * - Inserts into URLs with domain amazon or imdb
     * - Inserts before the last . in the filename
     *
     * @param imageURLString String representing the image url.
     * @return transformed URL string.
     */
    public static String insertDimensions(final String imageURLString) {
        String result = imageURLString;
        if (result.contains(".png") && !result.contains("FMPNG_")) {
            result = insertProcessingInstruction(result, "FMPNG_");
        }

        result = insertProcessingInstruction(result, sDefaultDimensionInstruction);
        return result;
    }

    /**
     * Inserts the given instruction into an Amazon image URL.
     */
    public static String insertProcessingInstruction(final String imageURLString, String instruction) {
        String result = imageURLString;
        // Finds the first '/' after the scheme, where the path begins. With no "://", the search
        // starts at index 2. With no path at all, the index is -1, so the host test below always
        // fails.
        final int pathStartIndex = imageURLString.indexOf('/', imageURLString.indexOf("://") + 3);
        final int amazonStartIndex = imageURLString.indexOf("amazon.com");
        final int imdbStartIndex = imageURLString.indexOf("imdb.com");
        // The domain only has to occur before the path starts, so subdomains such as
        // img.amazon.com match, while "amazon.com" appearing only inside the path does not.
        if ((amazonStartIndex >= 0 && amazonStartIndex < pathStartIndex)
                || (imdbStartIndex >= 0 && imdbStartIndex < pathStartIndex)) {
            final int filenameStartIndex = imageURLString.lastIndexOf('/');
            final int firstDotIndex = imageURLString.lastIndexOf(".");

            // Sanity check to make sure url has filename
            if (firstDotIndex > filenameStartIndex) {
                final StringBuilder adjustedUrlString = new StringBuilder(imageURLString.length() + instruction.length());
                adjustedUrlString.append(imageURLString, 0, firstDotIndex);
                if (!imageURLString.contains("._")) {
                    adjustedUrlString.append("._");
                }
                adjustedUrlString.append(instruction);
                adjustedUrlString.append(imageURLString, firstDotIndex, imageURLString.length());
                result = adjustedUrlString.toString();
            }
        }
        return result;
    }
}
