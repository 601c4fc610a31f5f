/*
 * Handles app launches from intents in the ad category. isAdIntent tests for that category, and
 * logLaunchMetric records a launch event chosen by the intent's "family" flag, with its
 * "refmarker" extra attached. createDeepLinkIntent builds the pre-home intent. The metric picks
 * the family event whenever the flag is set, but the deep link switches to family only when the
 * account also has the family archive feature enabled.
 */
package com.amazon.gallery.framework.kindle.util;

import android.content.Intent;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.metrics.MetricsHelper;

/**
 * Contains Tv-Ad-specific logic for when the app is launched by ads.
 */
public final class TvAdLaunchHelper {
    public static final String TAG = TvAdLaunchHelper.class.getName();

    public static boolean isAdIntent(Intent intent) {
        return intent.hasCategory("amazon.intent.category.AD");
    }

    public static void logLaunchMetric(LaunchSourceMetrics launchMetrics, Intent intent) {

        String refmarker = intent.getStringExtra("refmarker");

        // The refmarker is logged only when present, but it is passed to the metric extra even
        // when it is null.
        if (refmarker != null) {
            GLogger.i(TAG, "Received Refmarker: " + refmarker);
        }

        LaunchSourceMetrics.MetricsEvent event = LaunchSourceMetrics.MetricsEvent.TvAdToDashboardView;
        if (intent.getBooleanExtra("family", false)) {
            event = LaunchSourceMetrics.MetricsEvent.TvAdToFamilyView;
        }
        launchMetrics.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), refmarker, null));
    }

    public static Intent createDeepLinkIntent(Intent originalIntent, AccountStateManager accountStateManager) {
        // The && short-circuits, so account feature state is queried only when the intent asks for
        // the family view.
        boolean switchToFamily = originalIntent.getBooleanExtra("family", false) && accountStateManager.isFeatureInGivenState(
                AccountFeatures.FAMILY_ARCHIVE,
                AccountFeatureState.ENABLED);
        return FTVIntentUtil.getPreHomeIntent(switchToFamily);
    }
}
