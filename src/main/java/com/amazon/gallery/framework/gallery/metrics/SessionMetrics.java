package com.amazon.gallery.framework.gallery.metrics;

import android.os.SystemClock;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;

/**
 * Marks the sessions of use of the app: the insights session runs while a session is open, and
 * the length of each session is recorded when it ends.
 */
public class SessionMetrics extends ComponentProfiler implements com.amazon.gallery.foundation.metrics.v2.SessionMetrics {

    public enum MetricsEvent {
        SessionDuration
    }

    public final AmazonInsightsHelper insightsHelper;
    /** Start of the open session; 0 when none is open. */
    public long sessionStartTime;

    public SessionMetrics(final Profiler profiler, final AmazonInsightsHelper insightsHelper) {
        super(profiler, SessionMetrics.class);
        this.insightsHelper = insightsHelper;
    }

    @Override
    public synchronized void startSession() {
        if (sessionStartTime != 0) {
            return;
        }
        sessionStartTime = SystemClock.uptimeMillis();
        insightsHelper.resumeSession();
    }

    @Override
    public synchronized void endSession() {
        if (sessionStartTime == 0) {
            return;
        }
        trackTimer(MetricsEvent.SessionDuration, SystemClock.uptimeMillis() - sessionStartTime);
        sessionStartTime = 0;
        insightsHelper.pauseSession();
        insightsHelper.submitEvents();
    }
}
