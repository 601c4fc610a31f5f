/*
 * Sets the injected OnboardingDao directly on the activity's public field.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.thor.app.model.OnboardingDao;

public final class GroupLandingFTUEActivity_MembersInjector {
    public static void injectOnboardingDao(GroupLandingFTUEActivity instance, OnboardingDao onboardingDao) {
        instance.onboardingDao = onboardingDao;
    }
}
