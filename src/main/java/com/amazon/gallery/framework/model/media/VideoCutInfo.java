package com.amazon.gallery.framework.model.media;

/**
 * One playable rendition of a video: its URL and size.
 */
public class VideoCutInfo {

    public final String url;
    public final int width;
    public final int height;

    public VideoCutInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "VideoCutInfo{" + width + "x" + height + ", " + url + "}";
    }
}
