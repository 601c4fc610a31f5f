/*
 * Names the reasons an account feature can be disabled, and maps each constant's lowercase text
 * back to the constant.
 */
package com.amazon.gallery.framework.network.bff.operations.accountfeatures;

public enum AccountFeatureDisabledReason {
    NON_PRIME("non_prime"),
    LOCATION_RESTRICTED("location_restricted"),
    SETTING_DISABLED("setting_disabled");

    public final String text;

    private AccountFeatureDisabledReason(String text) {
        this.text = text;
    }

    /**
     * Matches on text without regard to case, so "NON_PRIME" and "non_prime" both give NON_PRIME.
     * Null or an unknown string gives null rather than an exception.
     */
    public static AccountFeatureDisabledReason fromValue(final String value) {
        if (value == null) {
            return null;
        }
        for (final AccountFeatureDisabledReason reason : AccountFeatureDisabledReason.values()) {
            if (reason.text.equalsIgnoreCase(value)) {
                return reason;
            }
        }
        return null;
    }
}
