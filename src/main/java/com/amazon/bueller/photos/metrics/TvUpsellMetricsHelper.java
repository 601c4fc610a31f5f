/*
 * Logs that the get-apps upsell was displayed, tagged with where it came from, through a
 * ComponentProfiler named "TvUpsellMetrics".
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class TvUpsellMetricsHelper extends MetricsHelper {
    public static enum UpsellSource {
        Launcher, Voice, HomeScreen, EmptyScreen, Notification,
    }
    public final ComponentProfiler profiler;

    public TvUpsellMetricsHelper(Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "TvUpsellMetrics");
    }

    public void trackDisplayed(UpsellSource source) {
        final MetricsEvent event = MetricsEvent.GetAppsDisplayed;
        // A null source is passed on as null rather than calling name() on it; the last argument
        // is always the Upsell page name.
        profiler.trackEvent(event, createMetricsExtra(event.name(), source == null ? null : source.name(), MetricPage.Upsell.name()));
    }

    public enum MetricsEvent {
        GetAppsDisplayed,
    }
}
