package com.amazon.gallery.framework.gallery.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

/**
 * Counts how users engage with the gallery's dialogs and prompts, under the "EngagementMetrics"
 * component.
 */
public class EngagementMetrics {

    public enum MetricsEvent {
        DeleteClickedFromAlbumsListDialog
    }

    public final ComponentProfiler profiler;

    public EngagementMetrics(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "EngagementMetrics");
    }

    public void trackEvent(MetricsEvent event) {
        profiler.trackEvent(event);
    }
}
