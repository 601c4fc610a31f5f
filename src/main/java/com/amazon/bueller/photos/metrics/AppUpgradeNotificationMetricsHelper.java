/*
 * Records upgrade-notification metrics. The constructor wraps the given profiler in a component
 * profiler named "AppUpgradeNotificationMetrics", and each onPostNotification call tracks one
 * event through it.
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class AppUpgradeNotificationMetricsHelper extends MetricsHelper {

    public final ComponentProfiler profiler;

    public enum MetricsEvent {
        AppUpgradeNotificationPost;
    }

    public AppUpgradeNotificationMetricsHelper(final Profiler profiler) {
        // Every event from this helper is reported under this component name.
        this.profiler = new ComponentProfiler(profiler, "AppUpgradeNotificationMetrics");
    }

    public void onPostNotification() {
        profiler.trackEvent(MetricsEvent.AppUpgradeNotificationPost);
    }

}
