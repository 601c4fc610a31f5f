/*
 * Stores one boolean per overlay key in the app's default shared preferences, under the key
 * prefixed with "info_overlay_", and reads false for unset keys. Listeners registered here receive
 * changes to every key in that file. The nested listener class passes on only the keys with the
 * prefix, with the prefix removed.
 */
package com.amazon.gallery.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Whether each info overlay is shown expanded; one boolean preference per overlay key.
 */
public class InfoOverlayPrefs {

    /**
     * Both the getter and setter and the listener filter rely on this prefix, so changing it
     * orphans values already stored.
     */
    private static final String KEY_PREFIX = "info_overlay_";

    private final SharedPreferences sharedPrefs;

    public InfoOverlayPrefs(final Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getShowInfoOverlay(final String overlayKey) {
        // An overlay that has never been set reads as collapsed (false).
        return sharedPrefs.getBoolean(KEY_PREFIX + overlayKey, false);
    }

    public void setShowInfoOverlay(final String overlayKey, final boolean show) {
        // apply() updates the in-memory value at once and writes to disk asynchronously;
        // registered listeners are notified of the change.
        sharedPrefs.edit().putBoolean(KEY_PREFIX + overlayKey, show).apply();
    }

    /**
     * SharedPreferences holds registered listeners weakly, so the caller must keep its own
     * reference or notifications stop.
     */
    public void registerOnInfoOverlayPreferenceChangeListener(final OnInfoOverlayPreferenceChangeListener listener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnInfoOverlayPreferenceChangeListener(final OnInfoOverlayPreferenceChangeListener listener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static abstract class OnInfoOverlayPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPrefs, final String key) {
            // StringUtils.startsWith returns false for a null key, so such callbacks are ignored
            // instead of failing.
            if (StringUtils.startsWith(key, KEY_PREFIX)) {
                // For example, a change to "info_overlay_map" reaches the subclass as "map".
                onInfoOverlayPreferenceChanged(key.substring(KEY_PREFIX.length()));
            }
        }

        /**
         * @param overlayKey the key of the overlay whose preference changed
         */
        public abstract void onInfoOverlayPreferenceChanged(final String overlayKey);
    }
}
