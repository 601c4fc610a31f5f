/*
 * Rewrites image URLs by inserting processing instructions before the file extension, but only
 * when the URL's host contains one of two fixed domain names. initialize() must run once first: it
 * sets the 750x480 defaults and caches the two size strings that insertDimensions() reuses.
 * insertDimensions() adds a PNG format instruction when needed and then the size instruction, each
 * through insertProcessingInstruction().
 */
package com.amazon.tv.util;

import android.util.Log;

import java.util.Locale;

/**
 * A singleton containing helper methods related to modifying asset URLs.
 * Currently, that entails adding dimensions to the filename.
 */
public final class ImageURLHelper {

    private static final String TAG = ImageURLHelper.class.getSimpleName();
    /**
     * Only marks that initialize() has run; a second call logs an error and leaves the defaults
     * unchanged.
     */
    private static ImageURLHelper sInstance = null;

    private static int sDefaultMaxWidth;
    private static int sDefaultMaxHeight;
    private static String sDefaultDimensionInstruction;
    private static String sDefaultDimensionInstructionWithTransparency;

    public static void initialize() {
        if (sInstance == null) {
            sInstance = new ImageURLHelper();
            sDefaultMaxWidth = 750;
            sDefaultMaxHeight = 480;
            sDefaultDimensionInstruction = getDimensionInstruction(sDefaultMaxWidth, sDefaultMaxHeight, false);
            sDefaultDimensionInstructionWithTransparency = getDimensionInstruction(sDefaultMaxWidth, sDefaultMaxHeight, true);
        } else {
            Log.e(TAG, "ImageURLHelper already initalized!");
        }
    }

    /**
     * Singleton - do nothing
     */
    private ImageURLHelper() {
    }

    /**
     * Mutates an asset file path to use specific dimensions instead of its native size.
     * Also adds the FMPNG instruction to PNGs that don't specify a format yet.
     *
     * @param url the raw image url
     * @return the image url, modified to only specify the given dimensions
     */
    public static String insertDimensions(String url) {
        int maxWidth = sDefaultMaxWidth;
        int maxHeight = sDefaultMaxHeight;

        // Any URL containing ".png" counts as transparent. It gets FMPNG_ unless "_FM" is already
        // present, and it uses the S variant of the size string.
        boolean hasTransparency = url.contains(".png");
        if (hasTransparency && !url.contains("_FM")) {
            url = insertProcessingInstruction(url, "FMPNG_");
        }

        // The locals are copied from the defaults, so the cached string is chosen; the other
        // branch formats a new one.
        String dimensionInstruction = (maxWidth == sDefaultMaxWidth && maxHeight == sDefaultMaxHeight)
                ? (hasTransparency ? sDefaultDimensionInstructionWithTransparency : sDefaultDimensionInstruction)
                : getDimensionInstruction(maxWidth, maxHeight, hasTransparency);

        url = insertProcessingInstruction(url, dimensionInstruction);
        return url;
    }

    public static String insertProcessingInstruction(String url, String instruction) {
        // Find the end of the host, so only images served from the known
        // hosts get the processing instruction.
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        // hostEnd is the first '/' after "://". Without "://" the search starts at index 2, and
        // with no later '/' hostEnd is -1, so neither index can fall below it and the url is
        // returned unchanged.
        int amazonIndex = url.indexOf("amazon.com");
        int imdbIndex = url.indexOf("imdb.com");

        if (((amazonIndex >= 0 && amazonIndex < hostEnd) || (imdbIndex >= 0 && imdbIndex < hostEnd))) {
            // The instruction is inserted only when the last '.' comes after the last '/', that
            // is, when the file name has an extension.
            int fileNameStart = url.lastIndexOf('/');
            int extensionStart = url.lastIndexOf(".");
            if (extensionStart > fileNameStart) {
                StringBuilder builder = new StringBuilder(url.length() + instruction.length());
                builder.append(url, 0, extensionStart);
                // Example: ".../abc.png" becomes ".../abc._FMPNG_.png". The size call then sees
                // "._" and gives ".../abc._FMPNG_SX750_SY480_.png".
                if (!url.contains("._")) {
                    builder.append("._");
                }
                builder.append(instruction);
                builder.append(url, extensionStart, url.length());
                url = builder.toString();
            }
        }
        return url;
    }

    public static String getDimensionInstruction(int width, int height, boolean isTransparent) {
        // For 750 and 480 this yields "SX750_UY480_", or "SX750_SY480_" when transparent.
        return String.format(Locale.US, "SX%d_%sY%d_", width, isTransparent ? "S" : "U", height);
    }
}
