/*
 * Ties the metrics session to app visibility. Foregrounding starts a session and backgrounding
 * ends it, and per-activity callbacks do nothing.
 */
package com.amazon.gallery.foundation.metrics.v2;

import android.app.Activity;

import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;

public class MetricsSession implements GalleryActivityLifecycleNotifier.Observer {
    public final SessionMetrics sessionMetrics;

    public MetricsSession(final SessionMetrics sessionMetrics) {
        if (sessionMetrics == null) {
            throw new IllegalArgumentException("sessionMetrics is null");
        }

        this.sessionMetrics = sessionMetrics;
    }

    @Override
    public void onApplicationForegrounded(final Activity activity) {
        sessionMetrics.startSession();
    }

    @Override
    public void onApplicationBackgrounded(final Activity activity) {
        // With CustomerMetrics, this sends the buffered records each time the app moves to the
        // background.
        sessionMetrics.endSession();
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        // Session is shared across all activities
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // Session is shared across all activities
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        // Session is shared across all activities
    }
}
