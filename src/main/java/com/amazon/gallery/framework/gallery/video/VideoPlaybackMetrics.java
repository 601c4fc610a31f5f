/*
 * Wraps the profiler with typed video playback events. Most calls go through a ComponentProfiler
 * tagged with this class. Local errors go straight to the raw profiler with a free-form reason.
 * Two long-lived timers measure initial buffering and rebuffering. Each needs a start call
 * followed by a stop call, which VideoState drives from player state changes.
 */
package com.amazon.gallery.framework.gallery.video;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.framework.gallery.video.player.VideoQuality;

public class VideoPlaybackMetrics {
    private static final String TAG = VideoPlaybackMetrics.class.getName();
    private final ComponentProfiler componentProfiler;
    private final Profiler profiler;
    private Timer playableVideoTimer;
    private Timer rebufferVideoTimer;

    private enum MetricEvent {
        StartVideo,
        EndVideo,
        PreloadVideo,
        RebufferVideo,
        VideoResolutionDowngrade,
        ErrorVideo,
        PrefetchUrlCacheMiss,
        PrefetchUrlCacheHit;
    }

    /**
     * Both timers are created once here and reused on every start and stop, so each measures one
     * interval at a time.
     */
    public VideoPlaybackMetrics(Profiler profiler) {
        this.profiler = profiler;
        this.componentProfiler = new ComponentProfiler(profiler, VideoPlaybackMetrics.class);
        this.playableVideoTimer = this.componentProfiler.newTimer(MetricEvent.PreloadVideo);
        this.rebufferVideoTimer = this.componentProfiler.newTimer(MetricEvent.RebufferVideo);
    }

    public final void recordStartVideo() {
        this.componentProfiler.trackEvent(MetricEvent.StartVideo);
    }

    public final void startInitialBufferTimer() {
        this.playableVideoTimer.start();
    }

    public final void stopInitialBufferTimer() {
        this.playableVideoTimer.stop();
    }

    public final void startRebufferingTimer() {
        this.rebufferVideoTimer.start();
    }

    public final void stopRebufferingTimer() {
        this.rebufferVideoTimer.stop();
    }

    /**
     * Records the given length as the EndVideo timer value rather than timing it here.
     */
    public final void recordVideoEnd(long playTime) {
        this.componentProfiler.trackTimer(MetricEvent.EndVideo, playTime);
    }

    /**
     * Only counts the event; the quality argument is not recorded.
     */
    public final void recordResolutionDowngrade(VideoQuality videoQuality) {
        this.componentProfiler.trackEvent(MetricEvent.VideoResolutionDowngrade);
    }

    /**
     * Logged under the plain event name PlayVideoError with the caller's reason, outside the
     * component's own events.
     */
    public final void recordLocalVideoError(String reason) {
        this.profiler.trackEvent("PlayVideoError", reason);
    }

    public final void recordVideoError() {
        this.componentProfiler.trackEvent(MetricEvent.ErrorVideo);
    }

    public final void recordPrefetchUrlCacheMiss() {
        this.componentProfiler.trackEvent(MetricEvent.PrefetchUrlCacheMiss);
    }

    public final void recordPrefetchUrlCacheHit() {
        this.componentProfiler.trackEvent(MetricEvent.PrefetchUrlCacheHit);
    }
}
