/*
 * Strategy for picking and adjusting video quality: it supplies the starting resolution, the
 * initial buffer timeout and the request size, and receives callbacks on timeouts, rebuffering and
 * normal playback.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;

public interface VideoResolutionPolicy {
    int getInitialBufferTimeout();

    Dimension getRequestDimensions(int displayWidth, int displayHeight);

    VideoResolution getStartingResolution(VideoResolutions videoResolutions) throws ResolutionNotFoundException;

    void playbackTimeOutExperienced(VideoQuality videoQuality);

    void playingVideo(VideoQuality videoQuality);

    void reBufferEventExperienced(VideoQuality videoQuality);
}
