package com.amazon.gallery.framework.network.upload;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The upload settings in the default shared preferences, and their defaults: automatic upload off,
 * over Wi-Fi only, whether charging or not.
 */
public final class UploadPreferences {

    public static final String AUTO_UPLOAD_KEY = "auto_upload_key";
    public static final String WIFI_ONLY_KEY = "wifi_only_key";
    public static final String AUTO_UPLOAD_ONLY_WHEN_CHARGING_KEY = "auto_upload_only_when_charging_key";

    public enum MetricsEvent {
        EnableAutoSave,
        DisableAutoSave
    }

    private UploadPreferences() {
    }

    /**
     * Writes the default of each upload setting that has no value yet.
     */
    public static void initializeDefaultPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(AUTO_UPLOAD_KEY)) {
            editor.putBoolean(AUTO_UPLOAD_KEY, false);
        }
        if (!preferences.contains(WIFI_ONLY_KEY)) {
            editor.putBoolean(WIFI_ONLY_KEY, true);
        }
        if (!preferences.contains(AUTO_UPLOAD_ONLY_WHEN_CHARGING_KEY)) {
            editor.putBoolean(AUTO_UPLOAD_ONLY_WHEN_CHARGING_KEY, false);
        }
        editor.apply();
    }
}
