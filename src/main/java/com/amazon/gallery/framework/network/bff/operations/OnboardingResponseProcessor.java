/*
 * Copies a parsed GetOnboardingResponse into account SharedPreferences and into FamilySharedPrefs.
 * It writes a state for every AccountFeatures value, and for each included feature it writes or
 * removes a disabled-reason key. On Fire TV builds it also stores the upsell text and the
 * onboarding screen JSON. All preference edits go through one editor and are applied together
 * before the invite flag goes to FamilySharedPrefs.
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;

import java.util.Locale;

public class OnboardingResponseProcessor {

    public static final String TAG = OnboardingResponseProcessor.class.getName();

    public static void processResponse(
            final Context context, final SharedPreferences accountPreferences,
            final GetOnboardingResponse onboardingResponse) {

        // A null response leaves the preferences untouched, so earlier values stay in place.
        if (onboardingResponse == null) {
            GLogger.w(TAG, "Response from GetOnboarding was null, unable to update account preferences");
            return;
        }
        final SharedPreferences.Editor editor = accountPreferences.edit();
        // Every feature gets a key on each run, with HIDDEN for features the response left out, so
        // stale states from an earlier response are overwritten.
        for (final AccountFeatures feature : AccountFeatures.values()) {
            editor.putString(feature.name(), onboardingResponse.getAccountFeatureState(feature));
        }

        for (final AccountFeatures feature : AccountFeatures.getIncludeFeatures()) {
            final AccountFeatureDisabledReason disabledReason =
                    onboardingResponse.getAccountFeatureDisabledReason(feature);
            if (disabledReason != null) {
                editor.putString(getFeatureDisabledReasonPrefKey(feature), disabledReason.name());
            } else {
                // Removing the key when there is no reason keeps an old reason from outliving its
                // cause.
                editor.remove(getFeatureDisabledReasonPrefKey(feature));
            }
        }

        if (BuildFlavors.isFireTv()) {
            // These values are null when the response had no getAppsMessage object.
            editor.putString("upsellAction", onboardingResponse.getUpsellAction());
            editor.putString("upsellHeading", onboardingResponse.getUpsellHeading());
            editor.putString("upsellDetail", onboardingResponse.getUpsellDetail());
            // When no screen came back, the earlier "onboardingScreens" value is left as it was.
            if (onboardingResponse.getScreenContent() != null) {
                editor.putString("onboardingScreens", onboardingResponse.getScreenContent().toString());
            }
        }

        // apply() commits every edit above in one batch and writes to disk in the background.
        editor.apply();
        final FamilySharedPrefs familySharedPrefs = new FamilySharedPrefs(context);
        // canInvite lives in the family preferences, not the account preferences edited above.
        familySharedPrefs.setCanInvite(onboardingResponse.getCanInvite());
    }

    public static String getFeatureDisabledReasonPrefKey(final AccountFeatures feature) {
        // A feature named FOO gives "FOO_DISABLED_REASON". Locale.US keeps the formatting stable.
        return String.format(Locale.US, "%s_%s", feature.name(), "DISABLED_REASON");
    }
}
