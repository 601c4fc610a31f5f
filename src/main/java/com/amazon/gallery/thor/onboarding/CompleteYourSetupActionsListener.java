/*
 * Callbacks for moving to the next onboarding page or leaving onboarding.
 */
package com.amazon.gallery.thor.onboarding;

public interface CompleteYourSetupActionsListener {

    void onNextOnboardingPage();

    void onExitOnboarding();
}
