package com.amazon.gallery.framework.gallery.video.player;

/**
 * The no-argument constant _AUTO has width and height -1, so callers must treat -1 as "no fixed
 * size" rather than as a real dimension.
 */
public enum VideoQuality {
    _AUTO, _360P(480, 360), _480P(720, 480), _720P(1280, 720), _1080P(1920, 1080);

    /**
     * This is a mutable static shared by every caller, and it starts as _AUTO until something
     * assigns it.
     */
    public static VideoQuality CURRENT_QUALITY = _AUTO;

    private final int width;
    private final int height;

    /**
     * Private constructor; width and height are unset (-1).
     */
    private VideoQuality() {
        width = -1;
        height = -1;
    }

    /**
     * Private constructor
     */
    private VideoQuality(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return width of video quality bucket
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return Height of video quality bucket
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return the quality as the number of lines (720 for 720p), -1 for _AUTO
     */
    public final int getQuality() {
        return height;
    }

}
