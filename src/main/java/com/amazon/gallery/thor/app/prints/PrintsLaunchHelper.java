/*
 * Controls when the Prints builder is launched. A launch requires both the app-level ORDER_PRINTS
 * feature flag and the account's ORDER_PRINTS feature being ENABLED, and isPrintsFeatureEnabled
 * checks both each time it is called. launchPrints takes or builds an intent, then starts it and
 * records a metric, or shows an error dialog when the feature is off. getNotificationIntent nests
 * the notification inside the builder extras, or falls back to the regular Photos notification
 * intent.
 */
package com.amazon.gallery.thor.app.prints;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.featuremanager.Features;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for launching Prints builder
 */
public class PrintsLaunchHelper {

    public final AccountStateManager accountStateManager;
    public final Context appContext;
    public final PrintsLaunchMetricsHelper printsLaunchMetricsHelper;

    public PrintsLaunchHelper(final AccountStateManager accountStateManager,
                              final PrintsLaunchMetricsHelper printsLaunchMetricsHelper,
                              final Context appContext) {
        this.accountStateManager = accountStateManager;
        this.appContext = appContext;
        this.printsLaunchMetricsHelper = printsLaunchMetricsHelper;
    }

    public boolean isPrintsFeatureEnabled() {
        // Both checks must pass, and the account check is skipped when the flag is off.
        return FeatureManager.isFeatureEnabled(Features.ORDER_PRINTS)
            && accountStateManager.isFeatureInGivenState(AccountFeatures.ORDER_PRINTS, AccountFeatureState.ENABLED);
    }

    public boolean isPrintsFeatureEnabledOnContentType(MediaItemGalleryPresenter.ContentType contentType) {
        // Only the YOURS content type can offer Prints, whatever the feature state.
        return contentType == MediaItemGalleryPresenter.ContentType.YOURS && isPrintsFeatureEnabled();
    }

    public void launchPrints(final Activity activity, final Intent intent) {
        Intent intentTarget = intent;
        if (intentTarget == null) {
            intentTarget = getLaunchPrintsIntent();
        }

        // When no intent is supplied and the feature is off, getLaunchPrintsIntent returns null,
        // so this returns silently and no dialog appears. The dialog shows only for a supplied
        // intent.
        if (intentTarget == null) {
            return;
        }

        if (isPrintsFeatureEnabled()) {
            activity.startActivity(intentTarget);
            // trackLaunchMetrics checks the feature again before recording EnterPrintsHome.
            trackLaunchMetrics();
        } else {
            new AlertDialog.Builder(activity)
                .setTitle(R.string.adrive_gallery_prints_ingress_error_alert_dialog_title)
                .setMessage(R.string.adrive_gallery_prints_ingress_error_alert_dialog_message)
                .setPositiveButton(R.string.adrive_gallery_common_dialog_positive, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
        }
    }

    public void launchPrints(final Activity activity) {
        launchPrints(activity, null);
    }

    public Intent getLaunchPrintsIntent() {
        return getLaunchPrintsIntent(null);
    }

    public Intent getLaunchPrintsIntent(final Bundle extras) {
        // Returns null whenever the feature is off, so callers must check for null.
        return isPrintsFeatureEnabled() ? IntentUtil.getPrintsBuilderIntent(extras) : null;
    }


    public void trackLaunchMetrics() {
        if (isPrintsFeatureEnabled()) {
            printsLaunchMetricsHelper.trackLaunchPrintsBuilder();
        }
    }

    /**
     * Get the Prints builder intent carrying the notification when Prints is enabled, or the regular
     * Photos notification intent otherwise.
     */
    public Intent getNotificationIntent(String notificationType, String notification) {
        final Bundle extras = new Bundle();
        // The notification string goes under "notification" in an inner bundle, which is stored
        // under "printsOptions" and passed as the builder extras.
        extras.putString("notification", notification);

        final Bundle options = new Bundle();
        options.putBundle("printsOptions", extras);

        final Intent fcsIntent = getLaunchPrintsIntent(options);
        if (fcsIntent != null && !StringUtils.isEmpty(notification)) {
            // Set to true when HomeActivity has not been created yet, and added only when a
            // builder intent exists and the notification is non-empty.
            fcsIntent.putExtra("shouldIntentUseParentStack", Boolean.valueOf(!HomeActivity.isActivityCreated()));
        }

        // When the feature is off, fcsIntent is already null, so the Photos notification intent
        // for notificationType is returned instead.
        return isPrintsFeatureEnabled() ? fcsIntent : IntentUtil.getPrintsNotificationIntent(notificationType, appContext);
    }
}
