/*
 * Two fixed presets hold native limits of 1024 and 2385 pixels square, and both share a 512 by 512
 * bitmap limit; SicsManager chooses which pair to use from the SICS mode.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

/**
 * Image size limits handed to SICS for decoding.
 */
public final class SicsImageSizeLimits {

    public static final SicsImageSizeLimits DEFAULT;
    public static final SicsImageSizeLimits BACKGROUND;

    static {
        DEFAULT = new SicsImageSizeLimits(1024, 1024);
        BACKGROUND = new SicsImageSizeLimits(2385, 2385);
    }

    /**
     * Public and mutable, so a change made to a preset is seen by every later user of it.
     */
    public int bitmapWidth = 512;
    public int bitmapHeight = 512;

    public int nativeWidth;
    public int nativeHeight;

    private SicsImageSizeLimits(int nativeWidth, int nativeHeight) {
        this.nativeWidth = nativeWidth;
        this.nativeHeight = nativeHeight;
    }
}
