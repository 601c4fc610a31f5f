package com.amazon.gallery.thor.thisday;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's This Day settings. The This Day recommendation row (on by default) is switched in
 * the app's settings.
 */
public class ThisDaySharedPrefsManager {

    private static final String PREFERENCES_NAME = "this_day_prefs";
    private static final String KEY_REYA_ROW_ENABLED = "reya_row_enabled";

    private final SharedPreferences preferences;

    public ThisDaySharedPrefsManager(final Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isReYARowEnabled() {
        return preferences.getBoolean(KEY_REYA_ROW_ENABLED, true);
    }

    public void setReYARowPreference(final boolean enabled) {
        preferences.edit().putBoolean(KEY_REYA_ROW_ENABLED, enabled).apply();
    }
}
