/*
 * Gives subclasses typed reads of SharedPreferences settings: init() stores the preferences
 * object, and each getter then locks on that object while reading, returning the caller's default
 * if init() never ran.
 */
package com.amazon.bueller.launcher.util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Abstract helper class for SharedPreference-based settings.
 */
public abstract class SettingsBase {
    private static final String TAG = SettingsBase.class.getSimpleName();

    protected SharedPreferences mPrefs;

    /**
     * Needs to be called before reading any settings.
     */
    public final void init(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    protected final boolean getBoolean(String setting, boolean defaultValue) {
        if (mPrefs == null) {
            Log.e(TAG, "getBoolean: missing mPrefs; was init() never called?");
        } else {
            // Reads serialize with any other code synchronizing on this preferences instance.
            synchronized (mPrefs) {
                defaultValue = mPrefs.getBoolean(setting, defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Unlike getBoolean, a missing mPrefs silently returns the default without logging.
     */
    protected final int getInt(String setting, int defaultValue) {
        if (mPrefs != null) {
            synchronized (mPrefs) {
                defaultValue = mPrefs.getInt(setting, defaultValue);
            }
        }

        return defaultValue;
    }
}
