/*
 * Supplies a static setter that stores the onboarding metrics helper in TvOnboardingActivity; it
 * must be set before onCreate logs any metric.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;

public final class TvOnboardingActivity_MembersInjector {
    public static void injectOnboardingMetricsHelper(TvOnboardingActivity instance, OnBoardingMetricsHelper onboardingMetricsHelper) {
        instance.onboardingMetricsHelper = onboardingMetricsHelper;
    }
}
