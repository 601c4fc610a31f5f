package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when onboarding has set up the customer's account.
 */
public class OnboardingAccountSetupEvent {
}
