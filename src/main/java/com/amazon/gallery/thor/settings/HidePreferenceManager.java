package com.amazon.gallery.thor.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user chose to see hidden photos among the others; they are left out by default.
 */
public class HidePreferenceManager {
    private static final String PREFERENCES_NAME = "hide_preferences";
    private static final String KEY_SHOW_HIDDEN = "show_hidden";

    private final SharedPreferences preferences;

    public HidePreferenceManager(final Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getHiddenPreference() {
        return preferences.getBoolean(KEY_SHOW_HIDDEN, false);
    }
}
