/*
 * Wraps four mobile weblabs in GetWeblabAndRecordTriggerProvider instances, built once in the
 * constructor, and exposes one boolean query per weblab. Each query goes through isEnabled, which
 * reads its provider's treatment synchronously and logs it before comparing it. The providers
 * share the same WeblabManager but each gets its own ComponentProfiler.
 */
package com.amazon.gallery.thor.upsell;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * The weblabs that decide which upgrade offer the app shows; a weblab is on in treatment "T1".
 */
public class UpsellWeblabHelper {
    private static final String TAG = UpsellWeblabHelper.class.getName();

    private final GetWeblabAndRecordTriggerProvider onboardingUpsellProvider;
    private final GetWeblabAndRecordTriggerProvider launcherUpsellTakeoverProvider;
    private final GetWeblabAndRecordTriggerProvider overQuotaUploadBannerProvider;
    private final GetWeblabAndRecordTriggerProvider subscriptionsRemovalProvider;
    private final Logger logger;

    public UpsellWeblabHelper(WeblabManager weblabManager, Profiler profiler, Logger logger) {
        this.logger = logger;
        onboardingUpsellProvider = provider(weblabManager, profiler,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FOS_CORE_ONBOARDING_UPSELL_PAGE_226838);
        launcherUpsellTakeoverProvider = provider(weblabManager, profiler,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FOS_TABLET_LAUNCHER_UPSELL_TAKEOVER_259232);
        overQuotaUploadBannerProvider = provider(weblabManager, profiler,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_FOS_TABLET_OVER_QUOTA_BANNER_UPSELL_275025);
        subscriptionsRemovalProvider = provider(weblabManager, profiler,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_AOSP_SUBSCRIPTIONS_REMOVAL_406268);
    }

    /**
     * Keys the provider by the enum constant's name(), so renaming a MobileWeblabs constant
     * changes the weblab name that is requested. Every call creates a fresh ComponentProfiler
     * bound to this class.
     */
    private static GetWeblabAndRecordTriggerProvider provider(WeblabManager weblabManager, Profiler profiler,
                                                              WeblabManager.MobileWeblabs weblab) {
        return new GetWeblabAndRecordTriggerProvider(weblabManager, weblab.name(),
                new ComponentProfiler(profiler, UpsellWeblabHelper.class), false);
    }

    public boolean isWeblabEnabledForOnboardingUpsell() {
        return isEnabled(onboardingUpsellProvider);
    }

    public boolean isWeblabEnabledForLauncherUpsellTakeover() {
        return isEnabled(launcherUpsellTakeoverProvider);
    }

    public boolean isWeblabEnabledForOverQuotaUploadBanner() {
        return isEnabled(overQuotaUploadBannerProvider);
    }

    public boolean isWeblabEnabledForAOSPSubscriptionsRemoval() {
        return isEnabled(subscriptionsRemovalProvider);
    }

    /**
     * The match is exact and case-sensitive. The comparison is made on the literal, so a null
     * treatment gives false, and any other value, such as "C" or "T2", also gives false.
     */
    private boolean isEnabled(GetWeblabAndRecordTriggerProvider provider) {
        final String treatment = provider.getSynchronousWeblabTreatment();
        logger.d(TAG, "Weblab treatment: " + treatment);
        return "T1".equals(treatment);
    }
}
