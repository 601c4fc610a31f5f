/*
 * Tracks whether cold sync has finished by mirroring the boolean "coldBootStatusV2" in
 * SharedPreferences and telling registered observers when it flips. The constructor reads the
 * initial value and registers itself as a preference listener, so destroy must be called with the
 * same SharedPreferences to detach it. Observers hear only real changes; rewriting the same value
 * triggers no callback.
 */
package com.amazon.bueller.photos.sync;

import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ColdSyncState implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Set<ColdSyncObserver> coldSyncObservers;
    /**
     * Volatile so isColdSyncFinished can read it without locking, while writes happen under the
     * instance lock.
     */
    private volatile boolean isColdSyncFinished;

    public interface ColdSyncObserver {
        void onColdSyncComplete(boolean isColdSyncedFinished);
    }

    public ColdSyncState(final SharedPreferences sharedPreferences) {
        this.isColdSyncFinished = readColdBootStatus(sharedPreferences);
        // The copy-on-write set ignores duplicate observers and lets an observer unregister during
        // a callback without disturbing the loop.
        this.coldSyncObservers = new CopyOnWriteArraySet<ColdSyncObserver>();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    private static boolean readColdBootStatus(final SharedPreferences sharedPreferences) {

        /*
        * Reading the SharedPreferences value may touch the disk, and this class can be accessed via the main looper,
        * so the StrictMode checks are relaxed for this one read.
        */
        final StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
        final StrictMode.ThreadPolicy.Builder newThreadPolicy = new StrictMode.ThreadPolicy.Builder(oldThreadPolicy);
        newThreadPolicy.permitAll();
        StrictMode.setThreadPolicy(newThreadPolicy.build());
        try {
            // Defaults to false when the key is absent, so a fresh install reports cold sync as
            // not finished.
            return sharedPreferences.getBoolean("coldBootStatusV2", false);
        }
        finally {
            StrictMode.setThreadPolicy(oldThreadPolicy);
        }
    }

    public final void registerColdSyncObserver(final ColdSyncObserver coldSyncObserver) {
        this.coldSyncObservers.add(coldSyncObserver);
    }

    public final void unregisterColdSyncObserver(final ColdSyncObserver coldSyncObserver) {
        this.coldSyncObservers.remove(coldSyncObserver);
    }

    public final boolean isColdSyncFinished() {
        return this.isColdSyncFinished;
    }

    /**
     * Callbacks run on the thread delivering the preference change, while this object's lock is
     * held.
     */
    private synchronized void onColdSyncStateChange(final boolean isColdSyncFinished) {
        if (this.isColdSyncFinished != isColdSyncFinished) {
            this.isColdSyncFinished = isColdSyncFinished;
            for (final ColdSyncObserver coldSyncObserver : this.coldSyncObservers) {
                coldSyncObserver.onColdSyncComplete(this.isColdSyncFinished);
            }
        }
    }

    @Override
    public final synchronized void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        // Other keys are ignored, and the value is re-read from preferences instead of being
        // inferred from the cached flag.
        if ("coldBootStatusV2".equals(s)) {
            this.onColdSyncStateChange(readColdBootStatus(sharedPreferences));
        }
    }

    public final void destroy(final SharedPreferences sharedPreferences) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }
}
