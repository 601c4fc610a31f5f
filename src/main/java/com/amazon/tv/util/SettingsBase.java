/*
 * Base for settings classes that read values from a SharedPreferences supplied once through
 * init(). Reads lock on the preferences object. Before init(), each getter returns its default
 * value, and getBoolean() also logs an error.
 */
package com.amazon.tv.util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Base class for settings read from SharedPreferences.
 */
public abstract class SettingsBase {

    private static final String TAG = SettingsBase.class.getSimpleName();

    protected SharedPreferences mPrefs;

    /**
     * Initialisation - should be called before doing anything else.
     * @param prefs the preferences to read from
     */
    public final void init(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    protected final boolean getBoolean(String key, boolean defaultValue) {
        if (mPrefs != null) {
            // Locking on the shared prefs instance serializes reads with any other code that locks
            // the same object.
            synchronized (mPrefs) {
                return mPrefs.getBoolean(key, defaultValue);
            }
        } else {
            Log.e(TAG, "getBoolean: missing mPrefs; was init() never called?");
            return defaultValue;
        }
    }

    protected final int getInt(String key, int defaultValue) {
        if (mPrefs != null) {
            synchronized (mPrefs) {
                return mPrefs.getInt(key, defaultValue);
            }
        } else {
            // Unlike getBoolean(), this returns the default without logging.
            return defaultValue;
        }
    }

}
