/*
 * Sends a TimelineClick event with the page and control name through a supplied ComponentProfiler.
 * One extras map is reused: each call overwrites both keys before tracking, so the profiler
 * receives the same map object every time.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;

import java.util.HashMap;
import java.util.Map;

/**
 * Metric wrapper used for logging time nameline clicks.
 */
public final class TimeNamelineClickMetrics {
    private Map<String, String> extras = new HashMap<>();
    private final ComponentProfiler profiler;

    private enum MetricsEvent {
        TimelineClick;
    }

    public TimeNamelineClickMetrics(ComponentProfiler profiler) {
        this.profiler = profiler;
    }

    public final void logTimeNamelineClick(String pageName, String controlName) {
        extras.put("pageName", pageName);
        extras.put("tag", controlName);
        profiler.trackEvent(MetricsEvent.TimelineClick, extras);
    }
}
