package com.amazon.clouddrive.cdasdk.cdrs;

/**
 * Onboarding context states.
 */
public final class OnboardingContextState {
    /**
     * Indicates the onboarding context has not been viewed.
     */
    public static final String AVAILABLE = "AVAILABLE";

    /**
     * Indicates the onboarding context has been viewed.
     */
    public static final String VIEWED = "VIEWED";
}
