/*
 * Stores the guest-mode switch as a boolean in a multi-process SharedPreferences file, defaulting
 * to true when nothing is stored. setGuestMode writes the value, then tells every registered
 * observer and records a metric tagged On or Off; getGuestMode reads storage afresh on each call
 * rather than caching. Both relax StrictMode around the preference access and restore the caller's
 * policy afterward.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class WhisperConnectPreferences {

    private static final String TAG = WhisperConnectPreferences.class.getName();

    private SharedPreferences sharedPreferences;

    private final boolean WHISPERPLAY_DEFAULT_SETTING = true;

    /**
     * A copy-on-write set ignores duplicate registrations and lets an observer deregister during a
     * callback, since iteration runs over a snapshot.
     */
    private CopyOnWriteArraySet<GuestModePreferenceChangeObserver> guestModeObservers =
            new CopyOnWriteArraySet<GuestModePreferenceChangeObserver>();

    private ComponentProfiler wpProfiler;
    /**
     * Reused for every metric; its tag entry is overwritten on each setGuestMode.
     */
    private HashMap<String, String> extra = new HashMap<String, String>();

    /**
     * This class is responsible for reading/writing to shared preference object for whisperplay settings.
     */
    public WhisperConnectPreferences(final Context context, final Profiler profiler) {
        wpProfiler = new ComponentProfiler(profiler, WhisperConnectPreferences.class);
        sharedPreferences = context.getSharedPreferences(
                "com.amazon.bueller.photos.WHISPERPLAY_GUEST_PREFERENCE",
                Context.MODE_MULTI_PROCESS);
    }

    public final void resetValues() {
        // Goes through setGuestMode, so observers are notified and a metric is recorded even when
        // the stored value was already true.
        setGuestMode(WHISPERPLAY_DEFAULT_SETTING);
    }

    public final void setGuestMode(boolean mode) {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        // apply() queues the disk write, but a following getGuestMode already sees the new value
        // through the in-memory copy.
        sharedPreferences.edit().putBoolean("key_guestmode", mode).apply();

        StrictMode.setThreadPolicy(policy);

        // Observers run on the caller's thread after the write, and are called even if the mode
        // did not change.
        for (GuestModePreferenceChangeObserver guestModePreferenceChangeObserver
                : guestModeObservers) {
            guestModePreferenceChangeObserver.onGuestModePreferenceChanged(mode);
        }

        if (wpProfiler != null) {
            extra.put("tag", mode ? "On" : "Off");
            wpProfiler.trackEvent(MetricEvent.WhisperplaySettingsChanged, extra);
        }

    }

    public final boolean getGuestMode() {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        final boolean mode = sharedPreferences.getBoolean(
                "key_guestmode",
                WHISPERPLAY_DEFAULT_SETTING);
        StrictMode.setThreadPolicy(policy);

        return mode;
    }

    /**
     * Register to receive notification of guest mode change.
     * @param observer change observer.
     */
    public final void registerGuestModePreferenceObserver(
            final GuestModePreferenceChangeObserver observer) {
        guestModeObservers.add(observer);
    }

    /**
     * Deregister guest mode preference change observer.
     * @param observer change observer.
     */
    public final void deregisterGuestModePreferenceObserver(
            final GuestModePreferenceChangeObserver observer) {
        guestModeObservers.remove(observer);
    }

    public interface GuestModePreferenceChangeObserver {

        /**
         * Called when the guest mode preference is changed.
         *
         * @param enabled is the preference.
         */
        void onGuestModePreferenceChanged(final boolean enabled);
    }
    /**
     * Names the single event reported through the profiler when guest mode is set.
     */
    public enum MetricEvent {
        WhisperplaySettingsChanged
    }
}
