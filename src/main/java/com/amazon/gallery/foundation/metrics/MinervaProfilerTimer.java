/*
 * Extends ProfilerTimer so that a stop also sends a duration to Minerva. The parent's stop runs
 * first. The duration is then recomputed from startTimeMs and sent under the mapped event name,
 * but only when a sink and a logger were supplied.
 */
package com.amazon.gallery.foundation.metrics;

import android.os.SystemClock;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.foundation.metrics.minerva.GalleryMetrics;

/**
 * A timer which also records its durations to Minerva.
 */
public class MinervaProfilerTimer extends ProfilerTimer {
    public final boolean metricsPresent;
    public final Metrics minervaMetrics;
    public final Logger logger;

    public MinervaProfilerTimer(final Profiler requestProfiler, final String component, final String event, final Metrics minervaMetrics,
                                final Logger logger) {
        super(requestProfiler, component, event);
        this.minervaMetrics = minervaMetrics;
        this.logger = logger;
        this.metricsPresent = minervaMetrics != null && logger != null;
    }

    @Override
    public void stop(final boolean overrideNonSynced) {
        super.stop(overrideNonSynced);

        // A negative startTimeMs skips the Minerva write.
        if (metricsPresent && startTimeMs >= 0) {
            // Measured with SystemClock.uptimeMillis, as in start 1000 and now 1250 giving 250 ms.
            // It is computed after the parent's stop, so it can run slightly longer than the
            // parent's own reading.
            final long latency = SystemClock.uptimeMillis() - startTimeMs;
            final GalleryMetrics metricsTimer = GalleryMetrics.toGalleryMetricsEvent(eventName, logger);
            if (metricsTimer != null) {
                minervaMetrics.recordSimpleDuration(component, metricsTimer, latency);
            }
        }
    }
}
