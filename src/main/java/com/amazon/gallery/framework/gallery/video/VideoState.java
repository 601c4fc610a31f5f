/*
 * Tracks a video's playback phase as bit flags and turns phase changes into metrics timer calls
 * and resolution policy notices. The player's callbacks drive it in any order, so each method
 * checks the current bits first. That way a timer is started or stopped only on a real transition.
 */
package com.amazon.gallery.framework.gallery.video;

import com.amazon.gallery.framework.gallery.video.player.VideoQuality;
import com.amazon.gallery.framework.gallery.video.resolution.VideoResolutionPolicy;

class VideoState {
    private static final String TAG = VideoState.class.getName();
    private final VideoPlaybackMetrics playbackMetrics;
    private final VideoResolutionPolicy policy;
    // Bit flags: 1 buffering, 2 playing, 4 rebuffering, 8 ended before playback started
    private int mState;

    VideoState(VideoResolutionPolicy policy, VideoPlaybackMetrics playbackMetrics) {
        this.policy = policy;
        this.playbackMetrics = playbackMetrics;
        this.mState = 0;
    }

    /**
     * If the video ended before it started, this only clears bit 8, since -9 is ~8. If it was
     * buffering, playback begins and the initial buffer timer stops. Otherwise the video starts
     * fresh as buffering plus playing (3), a start is recorded and the policy learns the quality.
     */
    final void startVideo(VideoQuality videoQuality) {
        if (isInState(8)) {
            this.mState &= -9;
        } else if (isInState(1)) {
            this.mState = 2;
            this.playbackMetrics.stopInitialBufferTimer();
        } else {
            this.mState = 3;
            this.playbackMetrics.recordStartVideo();
            this.policy.playingVideo(videoQuality);
        }
    }

    final void startBuffering(VideoQuality videoQuality) {
        // isInState(3) matches either the buffering or the playing bit. Together with 0, this
        // means buffering restarts the initial timer from any state except rebuffering alone or
        // ended alone.
        if (isInState(3) || this.mState == 0) {
            this.playbackMetrics.startInitialBufferTimer();
            this.mState = 1;
        }
    }

    final void startRebuffering(VideoQuality videoQuality) {
        if (!isInState(4)) {
            this.mState |= 4;
            this.playbackMetrics.startRebufferingTimer();
            this.policy.reBufferEventExperienced(videoQuality);
        }
    }

    final void endRebuffering() {
        if (isInState(4)) {
            this.mState = 2;
            this.playbackMetrics.stopRebufferingTimer();
        }
    }

    /**
     * A video that was playing records its length and resets to 0. Otherwise bit 8 is set, so the
     * next startVideo clears that bit instead of counting a start.
     */
    final void endVideo(long playTime) {
        if (isInState(2)) {
            this.playbackMetrics.recordVideoEnd(playTime);
            this.mState = 0;
        } else {
            this.mState |= 8;
        }
    }

    /**
     * Stops whichever timer is running, rebuffering first, and leaves the bits unchanged.
     */
    final void releasingVideo() {
        if (isInState(4)) {
            this.playbackMetrics.stopRebufferingTimer();
        } else if (isInState(1)) {
            this.playbackMetrics.stopInitialBufferTimer();
        }
    }

    private boolean isInState(int i) {
        return (this.mState & i) > 0;
    }
}
