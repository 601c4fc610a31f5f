/*
 * Records app-download notification events through a ComponentProfiler named
 * "SendNotificationMetrics". Each log method passes its event name and a status to
 * createMetricsExtra, with null as the third value.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class SendNotificationMetricsHelper extends MetricsHelper {
    public final ComponentProfiler componentProfiler;

    public SendNotificationMetricsHelper(final Profiler profiler) {
        componentProfiler = new ComponentProfiler(profiler, "SendNotificationMetrics");
    }

    public enum MetricsEvent {
        /**
         * Event names come from name(), so renaming a constant changes the reported metric.
         */
        AppDownloadText,
        AppDownloadEmail,
    }

    public void logDownloadTextEvent(final String status) {
        componentProfiler.trackEvent(MetricsEvent.AppDownloadText,
                createMetricsExtra(MetricsEvent.AppDownloadText.name(), status, null));
    }

    public void logDownloadEmailEvent(final String status) {
        componentProfiler.trackEvent(MetricsEvent.AppDownloadEmail,
                createMetricsExtra(MetricsEvent.AppDownloadEmail.name(), status, null));
    }
}
