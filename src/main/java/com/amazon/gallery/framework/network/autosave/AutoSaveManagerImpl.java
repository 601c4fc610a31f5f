package com.amazon.gallery.framework.network.autosave;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Automatic saving of the device's photos to the cloud.
 */
public class AutoSaveManagerImpl {

    private static final String AUTO_SAVE_ACKNOWLEDGED_KEY = "auto_save_acknowledged";

    /**
     * @return whether the customer has answered the question whether to save photos automatically
     */
    public static boolean isAutoSaveAcknowledged(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AUTO_SAVE_ACKNOWLEDGED_KEY, false);
    }

    public static void setAutoSaveAcknowledged(Context context, boolean acknowledged) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AUTO_SAVE_ACKNOWLEDGED_KEY, acknowledged).apply();
    }
}
