/*
 * Builds the comma-separated list of onboarding feature flags this client supports, which yields
 * "EUPrimePhotosSupport,JPPrimePhotosSupport,FRITESPrimePhotosSupport,CAPrimePhotosSupport".
 */
package com.amazon.gallery.framework.network.bff.operations;

import android.text.TextUtils;

public class OnboardingFeature {

    public static String getSupportedFeatureFlags() {
        final String[] onboardingFeatures = new String[] {
            "EUPrimePhotosSupport",
            "JPPrimePhotosSupport",
            "FRITESPrimePhotosSupport",
            "CAPrimePhotosSupport"
        };
        return TextUtils.join(",", onboardingFeatures);
    }
}
