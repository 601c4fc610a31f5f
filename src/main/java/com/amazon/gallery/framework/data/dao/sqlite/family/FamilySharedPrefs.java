/*
 * Keeps two family settings in the app's default shared preferences, the self id and whether
 * inviting is allowed, and relays changes to those two keys to listeners. Writes use apply, so
 * they reach memory at once and disk asynchronously. OnFamilyPreferenceChangeListener filters the
 * raw preference callbacks so that subclasses hear only about these two keys, not about others in
 * the same default file.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Facade to encapsulate retrieval of shared preference values relevant to
 * families.
 */
public class FamilySharedPrefs {
    private static final String SELF_ID = "self_id";
    private static final String CAN_INVITE = "can_invite";

    public final SharedPreferences sharedPrefs;

    public FamilySharedPrefs(final Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getSelfId() {
        // Returns -999 when no self id has been stored.
        return sharedPrefs.getInt(SELF_ID, -999);
    }

    public void setSelfId(final int selfId) {
        sharedPrefs.edit().putInt(SELF_ID, selfId).apply();
    }

    public boolean canInvite() {
        return sharedPrefs.getBoolean(CAN_INVITE, false);
    }

    public void setCanInvite(final boolean canInvite) {
        sharedPrefs.edit().putBoolean(CAN_INVITE, canInvite).apply();
    }

    /**
     * Android's SharedPreferences holds registered listeners weakly, so the caller must keep its
     * own reference to the listener for callbacks to keep arriving.
     */
    public void registerOnFamilyPreferenceChangeListener(final OnFamilyPreferenceChangeListener listener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnFamilyPreferenceChangeListener(final OnFamilyPreferenceChangeListener listener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static abstract class OnFamilyPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPrefs, final String key) {
            // Returning early here also keeps a null key out of the String switch below, which
            // would throw NullPointerException.
            if (StringUtils.isBlank(key)) {
                return;
            }

            // Keys other than the two family keys fall through without a callback.
            switch (key) {
                case SELF_ID:
                case CAN_INVITE:
                    onFamilyPreferenceChanged(key);
                    break;
            }
        }

        public abstract void onFamilyPreferenceChanged(final String familyPreferenceKey);
    }
}
