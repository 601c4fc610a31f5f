package com.amazon.gallery.framework.gallery.video;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;

import java.util.HashMap;
import java.util.Map;

/**
 * Metrics of the single video view: how long the video's data, the player and the first buffering
 * take, which are timed between their start and end calls, and each play, start and stop of the
 * playback with its position.
 */
public class VideoMetrics {
    private static final String TAG = VideoMetrics.class.getName();

    public enum MetricEvent {
        PrepareVideoData,
        PrepareVideoDataError,
        InitializePlayer,
        BufferVideo,
        VideoPlay,
        VideoAutoPlay,
        VideoError,
        PlaybackStarted,
        PlaybackStopped
    }

    public final ComponentProfiler componentProfiler;
    public final Metrics minervaMetrics;
    public final Logger logger;
    public final Timer prepareVideoDataTimer;
    public final Timer initializePlayerTimer;
    public final Timer bufferVideoTimer;

    public VideoMetrics(Profiler profiler, Metrics minervaMetrics, Logger logger) {
        this.componentProfiler = new ComponentProfiler(profiler, VideoMetrics.class);
        this.minervaMetrics = minervaMetrics;
        this.logger = logger;
        this.prepareVideoDataTimer = componentProfiler.newTimer(MetricEvent.PrepareVideoData);
        this.initializePlayerTimer = componentProfiler.newTimer(MetricEvent.InitializePlayer);
        this.bufferVideoTimer = componentProfiler.newTimer(MetricEvent.BufferVideo);
    }

    public void onPrepareVideoDataStarted() {
        prepareVideoDataTimer.start();
    }

    public void onPrepareVideoDataEnded() {
        prepareVideoDataTimer.stop();
    }

    /**
     * The data never arrived, so its timer is dropped rather than recorded.
     */
    public void onPrepareVideoDataError() {
        prepareVideoDataTimer.remove();
        componentProfiler.trackEvent(MetricEvent.PrepareVideoDataError);
        logger.e(TAG, "Preparing the video data failed");
    }

    public void onVideoPlay() {
        componentProfiler.trackEvent(MetricEvent.VideoPlay);
    }

    /**
     * The video started playing by itself, without the user pressing play.
     */
    public void onVideoAutoPlay() {
        componentProfiler.trackEvent(MetricEvent.VideoAutoPlay);
    }

    public void onError(Exception error) {
        componentProfiler.trackErrorEvent(MetricEvent.VideoError, error);
        logger.e(TAG, "Video playback failed", error);
    }

    /**
     * Drops every running timer, for a player that is released before they end.
     */
    public void resetAllTimers() {
        prepareVideoDataTimer.remove();
        initializePlayerTimer.remove();
        bufferVideoTimer.remove();
    }

    public void onInitializePlayerStarted() {
        initializePlayerTimer.start();
    }

    public void onInitializePlayerEnded() {
        initializePlayerTimer.stop();
    }

    public void onBufferVideoStarted() {
        bufferVideoTimer.start();
    }

    public void onBufferVideoEnded() {
        bufferVideoTimer.stop();
    }

    public void onPlaybackStarted(long positionMs, long totalDurationMs) {
        componentProfiler.trackEvent(MetricEvent.PlaybackStarted, getPositionExtras(positionMs, totalDurationMs));
    }

    public void onPlaybackStopped(long positionMs, long totalDurationMs) {
        componentProfiler.trackEvent(MetricEvent.PlaybackStopped, getPositionExtras(positionMs, totalDurationMs));
    }

    public final Map<String, String> getPositionExtras(long positionMs, long totalDurationMs) {
        Map<String, String> extras = new HashMap<>();
        extras.put("positionMs", String.valueOf(positionMs));
        extras.put("totalDurationMs", String.valueOf(totalDurationMs));
        return extras;
    }
}
