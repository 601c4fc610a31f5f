/*
 * Keeps whether the MFA feature is enabled as one boolean in SharedPreferences. MfaManager writes
 * it after each weblab check, and reading it gives false until it has been written.
 */
package com.amazon.gallery.thor.mfa;

import android.content.SharedPreferences;

public class MfaPreferences {

    private static final String PREFERENCE_MFA_FEATURE_ENABLED = "mfa_feature_enabled";

    public final SharedPreferences sharedPreferences;

    public MfaPreferences(final SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean areFeatureEnabled() {
        return sharedPreferences.getBoolean(PREFERENCE_MFA_FEATURE_ENABLED, false);
    }

    /**
     * Writes only when the value differs from the stored one. apply saves asynchronously and does
     * not report failure.
     */
    public void setFeatureEnabled(
            boolean isFeatureEnabled) {
        if (isFeatureEnabled != areFeatureEnabled()) {
            sharedPreferences.edit()
                    .putBoolean(PREFERENCE_MFA_FEATURE_ENABLED, isFeatureEnabled)
                    .apply();
        }
    }
}
