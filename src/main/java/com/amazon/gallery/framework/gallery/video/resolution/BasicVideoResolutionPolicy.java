/*
 * Always starts playback at the highest quality available, gives a fixed initial buffer timeout of
 * 8000 ms and gets request sizes from ResolutionUtils; the playback callbacks do nothing, so
 * quality never changes under this policy.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;

public final class BasicVideoResolutionPolicy implements VideoResolutionPolicy {
    /**
     * Throws ResolutionNotFoundException when the set holds no resolutions.
     */
    public final VideoResolution getStartingResolution(VideoResolutions resolutions) throws ResolutionNotFoundException {
        return resolutions.getMaxResolution();
    }

    public final int getInitialBufferTimeout() {
        return 8000;
    }

    public final Dimension getRequestDimensions(int displayWidth, int displayHeight) {
        return ResolutionUtils.getVideoQualityDimensions(displayWidth, displayHeight);
    }

    public final void playbackTimeOutExperienced(VideoQuality quality) {
    }

    public final void reBufferEventExperienced(VideoQuality quality) {
    }

    public final void playingVideo(VideoQuality quality) {
    }
}
