/*
 * Decides at the end of onboarding whether to open the upsell page. It runs three checks in a
 * fixed order: the caller's qualification flag, the onboarding upgrade type from
 * UpgradeTypeProvider, and the account's UPSELL feature state from AccountStateManager. The first
 * failing check logs a debug line, records its own MetricsEvent through the profiler and returns,
 * so each call records exactly one event. Only when all three pass is the upsell intent from
 * GalleryWebViewHelper started on the activity.
 */
package com.amazon.gallery.thor.upsell;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.GalleryWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * Opens the in-app upsell page at the end of onboarding for customers that qualify for it.
 */
public class UpsellHelper {
    public static final String TAG = UpsellHelper.class.getSimpleName();

    /**
     * One value per outcome of checkEligibilityAndStartOnboardingUpsell. Three name the check that
     * stopped it, and OnboardingUpsellStarted marks a launch.
     */
    public enum MetricsEvent {
        OnboardingUpsellStarted,
        OnboardingUpsellNotQualified,
        OnboardingUpsellNotInTreatment,
        OnboardingUpsellFeatureNotEnabled
    }

    public final AppCompatActivity activity;
    public final AutoSaveManager autoSaveManager;
    public final SharedPreferences accountPreferences;
    public final UpgradeTypeProvider upgradeTypeProvider;
    public final AccountStateManager accountStateManager;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final ComponentProfiler profiler;
    public final Logger logger;

    public UpsellHelper(final AppCompatActivity activity, final AutoSaveManager autoSaveManager,
                        final SharedPreferences accountPreferences, final UpgradeTypeProvider upgradeTypeProvider,
                        final AccountStateManager accountStateManager,
                        final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                        final ComponentProfiler profiler, final Logger logger) {
        this.activity = activity;
        this.autoSaveManager = autoSaveManager;
        this.accountPreferences = accountPreferences;
        this.upgradeTypeProvider = upgradeTypeProvider;
        this.accountStateManager = accountStateManager;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.profiler = profiler;
        this.logger = logger;
    }

    /**
     * Starts the upsell page when the customer has never held a subscription (isUpsellQualified),
     * the onboarding upsell weblab gives UP_SELL and the account has the upsell feature enabled.
     */
    public void checkEligibilityAndStartOnboardingUpsell(final boolean isUpsellQualified) {
        // Checked first, so an unqualified customer never reaches the upgrade-type or
        // account-feature lookups and is counted only as OnboardingUpsellNotQualified.
        if (!isUpsellQualified) {
            logger.d(TAG, "Customer does not qualify for upsell");
            profiler.trackEvent(MetricsEvent.OnboardingUpsellNotQualified);
            return;
        }
        // Any upgrade type other than UP_SELL, including null, counts as not in treatment, because
        // the enum comparison is by reference.
        if (upgradeTypeProvider.getOnBoardingUpgradeType() != UpgradeTypeProvider.UpgradeType.UP_SELL) {
            logger.d(TAG, "Onboarding upsell is not in treatment");
            profiler.trackEvent(MetricsEvent.OnboardingUpsellNotInTreatment);
            return;
        }
        // The feature must be exactly in the ENABLED state; any other state stops here.
        if (!accountStateManager.isFeatureInGivenState(AccountFeatures.UPSELL, AccountFeatureState.ENABLED)) {
            logger.d(TAG, "Upsell feature is not enabled for the account");
            profiler.trackEvent(MetricsEvent.OnboardingUpsellFeatureNotEnabled);
            return;
        }
        logger.i(TAG, "Starting onboarding upsell");
        profiler.trackEvent(MetricsEvent.OnboardingUpsellStarted);
        // The started event is tracked before the launch, so it is recorded even when
        // startActivity throws.
        activity.startActivity(GalleryWebViewHelper.getUpsellIntent(activity));
    }
}
