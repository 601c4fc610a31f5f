/*
 * Static setters that assign the two injected fields of a given LikeDislikeAppDialog. They write
 * straight into its public fields.
 */
package com.amazon.gallery.framework.gallery.dialog;

import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;

public final class LikeDislikeAppDialog_MembersInjector {
    public static void injectMetricsHelper(
            LikeDislikeAppDialog instance, FeedbackMetricsHelper metricsHelper) {
        // No null check is made; whatever value is passed in is stored as is.
        instance.metricsHelper = metricsHelper;
    }

    public static void injectReferralEligibilityManager(
            LikeDislikeAppDialog instance,
            ReferralEligibilityManager referralEligibilityManager) {
        instance.referralEligibilityManager = referralEligibilityManager;
    }
}
