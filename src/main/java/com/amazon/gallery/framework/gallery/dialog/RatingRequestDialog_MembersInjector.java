/*
 * Static setter that assigns the injected metrics helper on a given RatingRequestDialog.
 */
package com.amazon.gallery.framework.gallery.dialog;

import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;

public final class RatingRequestDialog_MembersInjector {
    public static void injectMetricsHelper(
            RatingRequestDialog instance, FeedbackMetricsHelper metricsHelper) {
        instance.metricsHelper = metricsHelper;
    }
}
