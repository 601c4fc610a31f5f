/*
 * Counts share-sheet interactions through a ComponentProfiler named "ShareDialogMetrics". Each
 * public action method logs a SHARE_SHEET_ACTION event with a fixed type string and an increment
 * of 1. The shorter logMetric overloads pass a missing metadata on as null, and the full form
 * turns a null source into "shareSheet" before building the dimension map.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Intent;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Map;
import java.util.Objects;

/**
 * Records the metrics for user interactions in the share dialog.
 */
public class ShareDialogMetricsRecorder {
    public final ComponentProfiler profiler;

    //----------------------------------------------------------------------------
    // ShareSheet
    //----------------------------------------------------------------------------
    public final void searchView() {
        logMetric("contact_search_start", CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    public final void app(final Intent intent) {
        logMetric("app", CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
        // Logs two counts per selection: a general "app" and one keyed by "app_" followed by the
        // target's class name. An Intent without an explicit component throws NullPointerException
        // here.
        logMetric("app_" + Objects.requireNonNull(intent.getComponent()).getClassName(), CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    public final void copyLink() {
        logMetric("copy_link", CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    public final void shareSheetCanceled() {
        logMetric("cancel", CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    public void logMetric(final String type, final String metadata, final String source, final CustomerMetricEvent metricEvent, final int incrementBy) {
        // The event name is used both as the tracked event and inside the dimensions, so one call
        // records a single increment of incrementBy under that name.
        final Map<String, String> dimensions = MetricsHelper.createMetricsExtra(metricEvent.getEventName(), type,
                source == null ? "shareSheet" : source, metadata);
        profiler.trackEvent(metricEvent.getEventName(), dimensions, incrementBy);
    }

    public void logMetric(final String type, final String metadata, final CustomerMetricEvent metricEvent, final int incrementBy) {
        logMetric(type, metadata, null, metricEvent, incrementBy);
    }

    public void logMetric(final String type, final CustomerMetricEvent metricEvent, final int incrementBy) {
        // Example: logMetric("cancel", event, 1) reaches the five-argument form with type
        // "cancel", metadata null and source null, so the source dimension becomes "shareSheet".
        logMetric(type, null, metricEvent, incrementBy);
    }

    public ShareDialogMetricsRecorder(final Profiler profiler) {
        this.profiler = new ComponentProfiler(profiler, "ShareDialogMetrics");
    }
}
