package com.amazon.gallery.framework.gallery.video;

/**
 * What is known of one video: its frame size and its length.
 */
public class VideoInfo {
    public final int width;
    public final int height;
    public final long durationMs;

    public VideoInfo(int width, int height, long durationMs) {
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }
}
