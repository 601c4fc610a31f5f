/*
 * Times one preloaded player through its lifecycle and reports the result as insight events.
 * prepare records the start of buffering, and start and onAttachedToVideoView mark that playback
 * was asked for. onPrepared then reports either buffering that finished before anyone waited, or
 * playback that had to wait for buffering. discard reports a player that was prepared but never
 * started. Events go out only when a helper was supplied.
 */
package com.amazon.gallery.framework.gallery.video.metrics;

import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.HashMap;

/**
 * PreloadPlayer metrics tracker. All timestamps used in this class are in milliseconds since boot,
 * not counting time spent in deep sleep. The timestamps are read from SystemClock.uptimeMillis().
 */
public class PreloadVideoMetricsTracker {
    private static final String TAG = PreloadVideoMetricsTracker.class.getName();

    enum InsightsEvent {
        PlayerDiscardedEvent,
        PreBufferStartEvent,
        InstantPlaybackEvent,
        BufferReadyEvent,
        PlaybackAfterWaitEvent;
    }

    // The time when prepare was called.
    private long timePrepareCalled = -1;

    // The time when the player reported that it is ready to start playback.
    private long timeOnPrepared = -1;

    // The time when this player was attached to a video view
    private long timeOnAttached = -1;

    // Whether prepare was called on the player.
    private boolean prepareCalled = false;

    // Whether start was called on the player.
    private boolean startCalled = false;

    private final AmazonInsightsHelper amazonInsightsHelper;

    public PreloadVideoMetricsTracker(final AmazonInsightsHelper amazonInsightsHelper) {
        this.amazonInsightsHelper = amazonInsightsHelper;
    }

    public final void onPrepared() {
        // Which branch runs depends on start having been called before this method. A start after
        // onPrepared does not cause the wait event to be reported.
        this.timeOnPrepared = SystemClock.uptimeMillis();
        final HashMap<String, String> metrics = new HashMap<String, String>(2);
        long duration;
        if (!this.startCalled) {
            duration = this.timeOnPrepared - this.timePrepareCalled;
            metrics.put("BufferedDuration", String.valueOf(duration));
            GLogger.i(TAG, "Buffered: %d", duration);
            recordEvent(InsightsEvent.BufferReadyEvent, metrics);
        } else {
            duration = this.timeOnPrepared - this.timePrepareCalled;
            // Example: prepare at 1000, attach at 1500, prepared at 2200. This reports
            // BufferedDuration 1200 and WaitedDuration 700. onAttachedToVideoView must run before
            // this for the wait figure to mean anything.
            final long waitDuration = this.timeOnPrepared - this.timeOnAttached;
            metrics.put("BufferedDuration", String.valueOf(duration));
            metrics.put("WaitedDuration", String.valueOf(waitDuration));
            GLogger.i(TAG, "Waited: %d, Buffered: %d", waitDuration, duration);
            recordEvent(InsightsEvent.PlaybackAfterWaitEvent, metrics);
        }
    }

    public final void prepare() {
        this.timePrepareCalled = SystemClock.uptimeMillis();
        this.prepareCalled = true;
        GLogger.i(TAG, "Pre-buffer event started.");
        recordEvent(InsightsEvent.PreBufferStartEvent);
    }

    public final void start() {
        // Sets a flag only; no event is sent. The flag turns a later onPrepared into a wait report
        // and stops discard from reporting.
        this.startCalled = true;
    }

    public final void discard() {
        // We report discarding the player only when it was prepared but not played
        if (prepareCalled && !startCalled) {
            GLogger.i(TAG, "Player discarded without playing.");
            recordEvent(InsightsEvent.PlayerDiscardedEvent);
        }
    }

    // Inform metrics tracker that this player was attached to a video view.
    public final void onAttachedToVideoView() {
        this.timeOnAttached = SystemClock.uptimeMillis();
    }

    // Inform metrics tracker that playback of this player started immediately.
    public final void indicateImmediateStart() {
        GLogger.i(TAG, "Instant playback.");
        // Reported unconditionally, with no check against the prepare or start flags, so callers
        // decide when playback counts as immediate.
        recordEvent(InsightsEvent.InstantPlaybackEvent);
    }
    
    private void recordEvent(final InsightsEvent event) {
        // With a null helper, events are silently dropped and not even logged, so the tracker can
        // be used with metrics turned off.
        if (amazonInsightsHelper == null) {
            return;
        }
        // This overload sends only events that carry no metrics. Any other event is logged as an
        // error and not recorded.
        switch (event) {
        case PlayerDiscardedEvent:
        case PreBufferStartEvent:
        case InstantPlaybackEvent:
            amazonInsightsHelper.recordEvent(event);
            GLogger.i(TAG, "Insights: %s", event.toString());
            break;
        default:
            GLogger.e(TAG, "recordEvent did not handle %s", event.toString());
            break;
        }
    }

    private void recordEvent(final InsightsEvent event, final HashMap<String, String> map) {
        if (amazonInsightsHelper == null) {
            return;
        }
        // Only the two buffering events, which carry duration metrics, are sent through this
        // overload. Any other event is logged as an error and dropped.
        switch (event) {
        case BufferReadyEvent:
        case PlaybackAfterWaitEvent:
            GLogger.i(TAG, "Insights: %s %s", event.toString(), map.toString());
            amazonInsightsHelper.recordEvent(event, map);
            break;
        default:
            GLogger.e(TAG, "recordEvent did not handle %s", event.toString());
            break;
        }
    }
}
