/*
 * A stateless RxJava function, shared through INSTANCE, that casts its input to
 * DetermineCustomerStatus.OnboardingExperience, logs it under that class's tag and returns the
 * same object.
 */
package com.amazon.gallery.thor.util;

import com.amazon.gallery.foundation.utils.log.GLogger;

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
        // Input of any other type throws ClassCastException, which the RxJava operator using this
        // function delivers as an error.
        DetermineCustomerStatus.OnboardingExperience experience = (DetermineCustomerStatus.OnboardingExperience) obj;
        GLogger.i(DetermineCustomerStatus.TAG, "User's onboarding experience: " + experience.toString());
        return experience;
    }
}
