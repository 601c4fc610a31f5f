/*
 * Reads two sign-in related flags from a private preferences file. A flag that has never been
 * written reads as false.
 */
package com.amazon.gallery.thor.app.authentication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sign-in state kept for AOSP builds, where the user signs in inside the app.
 */
public class AospPreferences {

    private static final String PREFERENCES_NAME = "aosp_preferences";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_UPGRADED_FROM_TRUTH = "upgraded_from_truth";

    private final SharedPreferences preferences;

    public AospPreferences(final Context context) {
        // Android returns one shared instance per preferences file name, so values written
        // elsewhere under this name are seen here.
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean signedIn() {
        return preferences.getBoolean(KEY_SIGNED_IN, false);
    }

    public boolean getUpgradedFromTruth() {
        return preferences.getBoolean(KEY_UPGRADED_FROM_TRUTH, false);
    }
}
