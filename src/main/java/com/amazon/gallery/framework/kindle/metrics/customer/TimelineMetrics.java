package com.amazon.gallery.framework.kindle.metrics.customer;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Metrics of the timeline navigator: the jumps made to a date of the timeline.
 */
public class TimelineMetrics {

    public enum MetricsEvent {
        TimelineJump
    }

    public final ComponentProfiler profiler;

    public TimelineMetrics(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, TimelineMetrics.class);
    }

    public void trackJump() {
        profiler.trackEvent(MetricsEvent.TimelineJump);
    }
}
