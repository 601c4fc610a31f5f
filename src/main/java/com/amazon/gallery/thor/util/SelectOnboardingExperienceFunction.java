package com.amazon.gallery.thor.util;

import io.reactivex.functions.Function;

/**
 * Runs the onboarding-experience side effect and passes the experience through unchanged.
 */
public final class SelectOnboardingExperienceFunction implements Function {
    public static final SelectOnboardingExperienceFunction INSTANCE = new SelectOnboardingExperienceFunction();

    private SelectOnboardingExperienceFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The input must be an OnboardingExperience; anything else throws ClassCastException.
        DetermineCustomerStatus.OnboardingExperience experience = (DetermineCustomerStatus.OnboardingExperience) obj;
        DetermineCustomerStatus._lambda$selectOnboardingExperienceToDisplayAndSetAcquiredStatus$3(experience);
        return experience;
    }
}
