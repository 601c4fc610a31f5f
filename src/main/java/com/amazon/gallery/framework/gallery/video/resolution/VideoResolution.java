/*
 * Pairs a quality level with the URL of the video cut at that quality; both fields are fixed at
 * construction.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.framework.gallery.video.player.VideoQuality;

public final class VideoResolution {
    public final VideoQuality videoQuality;
    public final String url;

    public VideoResolution(VideoQuality videoQuality, String url) {
        this.videoQuality = videoQuality;
        this.url = url;
    }
}
