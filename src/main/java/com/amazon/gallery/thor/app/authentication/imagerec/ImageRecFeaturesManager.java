/*
 * Decides whether the People and Places image-recognition features are enabled for the account,
 * and why they are off when they are. If both the web and the Fire TV biometrics weblabs return
 * treatment T1, each feature's own state and reason come from AccountStateManager. Otherwise both
 * features fall back to the enhanced search state, mapped through a static state-to-reason table.
 * In that fallback, People also needs face clustering to be ENABLED unless the caller asks to
 * ignore it. Each weblab check builds a new provider, reads the treatment synchronously and logs
 * it at debug level.
 */
package com.amazon.gallery.thor.app.authentication.imagerec;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.gallery.weblab.WeblabManager.MobileWeblabs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Manager to encapsulate logic around ImageRec P3 feature states, locale based restrictions and tag-specific toggles
 */
public class ImageRecFeaturesManager {
    public static final String TAG = "ImageRecFeaturesManager";
    /**
     * Filled once in the static block and read by getImageRecFeatureStateFromEnhancedSearchState;
     * any state missing from the map yields a null reason.
     */
    public static Map<AccountFeatureState, AccountFeatureDisabledReason> ENHANCED_SEARCH_STATE_TO_REASON_MAP;

    // Note: This mapping is valid only for the enhanced search feature
    static {
        ENHANCED_SEARCH_STATE_TO_REASON_MAP = new HashMap<>();
        // ENABLED maps to null so an enabled state carries no reason, as ImageRecFeatureState
        // expects.
        ENHANCED_SEARCH_STATE_TO_REASON_MAP.put(AccountFeatureState.ENABLED, null);
        ENHANCED_SEARCH_STATE_TO_REASON_MAP.put(AccountFeatureState.DISABLED, AccountFeatureDisabledReason.SETTING_DISABLED);
        ENHANCED_SEARCH_STATE_TO_REASON_MAP.put(AccountFeatureState.HIDDEN, AccountFeatureDisabledReason.NON_PRIME);
    }

    public final Logger logger;
    public final Profiler profiler;
    public final WeblabManager weblabManager;
    public final AccountStateManager accountStateManager;

    public ImageRecFeaturesManager(AccountStateManager accountStateManager,
                                   WeblabManager weblabManager,
                                   Logger logger,
                                   Profiler profiler) {
        this.accountStateManager = accountStateManager;
        this.weblabManager = weblabManager;
        this.logger = logger;
        this.profiler = profiler;
    }

    public ImageRecFeatureState getPeopleFeatureState() {
        return getPeopleFeatureState(false);
    }

    /**
     * Passing true skips the face clustering check, but only when the weblabs are off; with them
     * on, the parameter has no effect.
     */
    public ImageRecFeatureState getPeopleFeatureStateIgnoringFaceClustering() {
        return getPeopleFeatureState(true);
    }

    /**
     * The weblab check comes first. For example, with the weblabs off, face clustering DISABLED
     * and the flag false, the result is (false, LOCATION_RESTRICTED) without reading enhanced
     * search.
     */
    public final ImageRecFeatureState getPeopleFeatureState(boolean shouldIgnoreLocationRestriction) {
        if (isBiometricsP3Enabled()) {
            return new ImageRecFeatureState(
                    accountStateManager.isFeatureInGivenState(AccountFeatures.PEOPLE, AccountFeatureState.ENABLED),
                    accountStateManager.getAccountFeatureDisabledReason(AccountFeatures.PEOPLE));

        } else if (shouldIgnoreLocationRestriction ||
                accountStateManager.isFeatureInGivenState(AccountFeatures.FACE_CLUSTERING, AccountFeatureState.ENABLED)) {
            return getImageRecFeatureStateFromEnhancedSearchState();
        }

        // Reached only when the weblabs are off, the flag is false and face clustering is not
        // ENABLED.
        return new ImageRecFeatureState(false, AccountFeatureDisabledReason.LOCATION_RESTRICTED);
    }

    public ImageRecFeatureState getPlacesFeatureState() {
        if (isBiometricsP3Enabled()) {
            return new ImageRecFeatureState(
                    accountStateManager.isFeatureInGivenState(AccountFeatures.PLACES, AccountFeatureState.ENABLED),
                    accountStateManager.getAccountFeatureDisabledReason(AccountFeatures.PLACES));
        }

        // Unlike People, Places has no face clustering gate in the fallback, so it mirrors
        // enhanced search directly.
        return getImageRecFeatureStateFromEnhancedSearchState();
    }

    public boolean isFeatureLocationRestricted(ImageRecFeatureState featureState) {
        return !featureState.isEnabled() && featureState.getReason() == AccountFeatureDisabledReason.LOCATION_RESTRICTED;
    }

    /**
     * The weblab check matters because the enhanced search fallback also produces
     * SETTING_DISABLED, from DISABLED; that case is not counted as a tag-specific toggle.
     */
    public boolean isTagSpecificFeatureToggledOff(ImageRecFeatureState featureState) {
        return !featureState.isEnabled() && featureState.getReason() == AccountFeatureDisabledReason.SETTING_DISABLED &&
                isBiometricsP3Enabled();
    }

    public final ImageRecFeatureState getImageRecFeatureStateFromEnhancedSearchState() {
        AccountFeatureState enhancedSearchFeatureState = accountStateManager.getAccountFeature(AccountFeatures.ENHANCED_SEARCH);
        // For example, HIDDEN gives (false, NON_PRIME), DISABLED gives (false, SETTING_DISABLED),
        // and ENABLED gives (true, null).
        return new ImageRecFeatureState(enhancedSearchFeatureState == AccountFeatureState.ENABLED,
                ENHANCED_SEARCH_STATE_TO_REASON_MAP.get(enhancedSearchFeatureState));
    }

    public boolean isBiometricsP3Enabled() {
        // The && short-circuits: when the web weblab is off, the Fire TV weblab is not queried or
        // logged at all.
        return isWebBiometricsP3WeblabEnabled() && isFTVBiometricsP3WeblabEnabled();
    }

    public final boolean isWebBiometricsP3WeblabEnabled() {
        MobileWeblabs bioMetricsWebLab = MobileWeblabs.AMAZON_PHOTOS_WEB_BIOMETRIC_TOGGLE_662171;
        GetWeblabAndRecordTriggerProvider webBioMetricsLabProvider = getPlatformSpecificWeblabProvider(bioMetricsWebLab);
        String treatment = webBioMetricsLabProvider.getSynchronousWeblabTreatment();

        logger.d(TAG, String.format(Locale.US, "WebLab treatment received %s for %s", treatment, bioMetricsWebLab.name()));

        // Only the exact treatment T1 counts as on; any other value, including null, returns
        // false.
        return "T1".equals(treatment);
    }

    public final boolean isFTVBiometricsP3WeblabEnabled() {
        MobileWeblabs ftvBioMetricsLab = MobileWeblabs.AMAZON_PHOTOS_FIRE_TV_BIOMETRICS_P3_HANDLING_729798;
        GetWeblabAndRecordTriggerProvider ftvBioMetricsLabProvider = getPlatformSpecificWeblabProvider(ftvBioMetricsLab);
        String treatment = ftvBioMetricsLabProvider.getSynchronousWeblabTreatment();

        logger.d(TAG, String.format(Locale.US, "WebLab treatment received %s for %s", treatment, ftvBioMetricsLab.name()));

        return "T1".equals(treatment);
    }

    public final GetWeblabAndRecordTriggerProvider getPlatformSpecificWeblabProvider(MobileWeblabs weblab) {
        // Each call creates a new provider and a new ComponentProfiler, so nothing is cached
        // between checks.
        return new GetWeblabAndRecordTriggerProvider(weblabManager, weblab.name(), new ComponentProfiler(profiler, ImageRecFeaturesManager.class), false);
    }
}
