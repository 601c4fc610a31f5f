/*
 * Keeps a guest-mode flag in a multi-process SharedPreferences file and notifies registered
 * observers when it is set. On construction and on each account registration broadcast, it hands
 * the key lists, the preferences and a new latch to NonMemberPreferencesMigrationHelper for
 * synchronization. getGuestMode and setGuestMode wait on that latch first. In non-member mode, a
 * value that is set is also put into the helper.
 */
package com.amazon.gallery.framework.preferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.whisperPlay.TvWhisperPlayMetricsHelper;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

/**
 * WhisperConnectPreferences service for managing locally scoped
 * key value pairs for use with Whisper-play on TV.
 */
public class WhisperConnectPreferences {
    private static final String PREFERENCES_FILE_NAME = "com.amazon.bueller.photos.WHISPERPLAY_GUEST_PREFERENCE";
    private static final String GUEST_MODE_KEY = "key_guestmode";

    @Inject
    public NonMemberPreferencesMigrationHelper nonMemberPreferencesMigrationHelper;

    @Inject
    public AuthenticationManager authenticationManager;

    /**
     * Copy-on-write set: duplicates are ignored, and setGuestMode iterates over a snapshot, so
     * observers may register or deregister during a callback.
     */
    public CopyOnWriteArraySet<GuestModePreferenceChangeObserver> guestModeObservers = new CopyOnWriteArraySet<>();
    public SharedPreferences sharedPreferences;
    public List<String> stringValueKeys = new ArrayList<>();
    /**
     * The keys the helper synchronizes, split by value type. The boolean list comes from
     * Arrays.asList and is fixed-size; the string list starts empty.
     */
    public List<String> booleanValueKeys = Arrays.asList(GUEST_MODE_KEY);

    public final Context context;
    public final TvWhisperPlayMetricsHelper tvWhisperPlayMetricsHelper;
    /**
     * Read at each wait, so a wait uses the latch of the latest synchronization that has started.
     */
    public volatile CountDownLatch overridesAndSharedPrefsSyncComplete;

    /**
     * This will react to account registration and kick off preference synchronization.
     */
    public final BroadcastReceiver accountRegisteredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PreferencesUtils.AMAZON_PHOTOS_ACCOUNT_REGISTERED)) {
                // Passes this object's preferences field, not anything taken from the intent.
                syncOverridesAndSharedPrefs(sharedPreferences);
            }
        }
    };

    public WhisperConnectPreferences(final Context context, Profiler profiler) {
        // Injection comes first because syncOverridesAndSharedPrefs calls the injected helper and
        // authentication manager.
        GalleryApplication.getTvAppComponent().inject(this);

        this.context = context;
        tvWhisperPlayMetricsHelper = new TvWhisperPlayMetricsHelper(profiler);
        // Must be set before registering and syncing, because both the receiver and the sync use
        // this field.
        sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_MULTI_PROCESS);
        PreferencesUtils.registerForAccountRegisteredEvent(context, accountRegisteredReceiver);
        syncOverridesAndSharedPrefs(sharedPreferences);
    }

    /**
     * Stores the guest mode flag and notifies observers.
     *
     * @param isGuestMode true or false representing guest or non-guest.
     */
    public void setGuestMode(boolean isGuestMode) {
        awaitOverridesAndSharedPrefsSync();
        // apply updates memory at once and writes to disk in the background, so a following
        // getGuestMode sees the new value.
        sharedPreferences.edit().putBoolean(GUEST_MODE_KEY, isGuestMode).apply();
        if (PreferencesUtils.isInNonMemberMode(context, authenticationManager)) {
            nonMemberPreferencesMigrationHelper.putBoolean(GUEST_MODE_KEY, isGuestMode);
        }
        for (GuestModePreferenceChangeObserver observer : guestModeObservers) {
            // Observers run on the caller's thread, after the value has been saved.
            observer.onGuestModePreferenceChanged(isGuestMode);
        }
        if (tvWhisperPlayMetricsHelper != null) {
            tvWhisperPlayMetricsHelper.trackWhisperPlaySettingsChangedEvent(isGuestMode);
        }
    }

    /**
     * @return true or false representing guest or non-guest for whisper-play.
     */
    public boolean getGuestMode() {
        awaitOverridesAndSharedPrefsSync();
        // Defaults to true, so with no stored value the device is treated as being in guest mode.
        return sharedPreferences.getBoolean(GUEST_MODE_KEY, true);
    }

    public final void syncOverridesAndSharedPrefs(SharedPreferences sharedPreferences) {
        // The calling thread blocks until the previous synchronization's latch is released. An
        // interrupt restores the flag and continues.
        if (overridesAndSharedPrefsSyncComplete != null) {
            try {
                overridesAndSharedPrefsSyncComplete.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        overridesAndSharedPrefsSyncComplete = new CountDownLatch(1);

        // The new latch goes to the helper, and waiting callers stay blocked until it is counted
        // down.
        nonMemberPreferencesMigrationHelper.scheduleNonMemberSettingsSynchronization(stringValueKeys,
                booleanValueKeys, sharedPreferences, overridesAndSharedPrefsSyncComplete, context,
                authenticationManager);
    }

    public void awaitOverridesAndSharedPrefsSync() {
        try {
            // Needs the latch that the constructor creates. An interrupt restores the flag and
            // returns without waiting.
            overridesAndSharedPrefsSyncComplete.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final void registerGuestModePreferenceObserver(final GuestModePreferenceChangeObserver observer) {
        guestModeObservers.add(observer);
    }

    public final void deregisterGuestModePreferenceObserver(final GuestModePreferenceChangeObserver observer) {
        guestModeObservers.remove(observer);
    }

    /**
     * Used to handle injection/retrieval of guest mode preference changes.
     */
    public interface GuestModePreferenceChangeObserver {
        /**
         * Fires when the guest mode preference is set.
         */
        void onGuestModePreferenceChanged(boolean isGuestMode);
    }
}
