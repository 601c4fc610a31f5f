/*
 * Keeps a screen on a progress UI until two background tasks, the initial metadata sync and the
 * cache migration, have both finished, and then switches the screen on. Each task is tracked by a
 * boolean flag in a private shared-preferences file. observeSync listens for changes to those
 * flags and binds to each service whose flag is still false. Each binding registers a progress
 * observer that feeds a shared TwoPartProgress and pushes the combined value to the UI handler.
 * Completion comes either from a flag change or from a service reporting 100, and
 * stopSyncObservation undoes the listener and any live bindings.
 */
package com.amazon.bueller.photos.cds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.View;

import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.mixtape.service.MetadataSyncService;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler to observe cold boot metadata sync and cache migration.
 * Because the cold boot status and the cache migration status are boolean flags
 * ({@link SharedPreferences}), cold boot still won't show UI until both metadata sync
 * and cache migration are successful.
 */
public class ColdBootSyncHandler {
    private static final String TAG = ColdBootSyncHandler.class.getName();

    private ColdBootUIHandler coldBootUIHandler;
    /**
     * Held weakly so the handler and its service callbacks do not keep the activity alive; every
     * use re-reads it and skips the work when it has been cleared.
     */
    private WeakReference<Activity> activity;
    private final SharedPreferences sharedPreferences;

    // Metadata sync specific
    private final AtomicBoolean isBoundMetadata = new AtomicBoolean(false);
    /**
     * Combined progress of both parts; seeded from the saved "cold_boot_progress" value in
     * observeSync, then updated by both service observers.
     */
    private TwoPartProgress twoPartProgress;

    // Cache migration specific
    private final AtomicBoolean isBoundCache = new AtomicBoolean(false);

    public ColdBootSyncHandler(final Activity activity, final View root,
                               final ComponentProfiler profiler) {
        // The listener below only fires for writes to this same file, so the flags must be written
        // to "galleryKindleSharedPrefs" to be seen.
        sharedPreferences = activity.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
        this.activity = new WeakReference<>(activity);

        twoPartProgress = new TwoPartProgress(0.75);
        coldBootUIHandler = new ColdBootUIHandler(activity, root, profiler);
    }

    public final void observeSync() {
        if (!shouldShowProgress()) {
            onColdBootComplete();
        } else {
            GLogger.i(TAG, "ColdBoot has not completed, attaching listeners and binding...");
            // Registered before binding, so a flag written while a bind is still in flight is not
            // missed.
            sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);

            final Activity activityRef = activity.get();
            boolean isBound = false;
            if (activityRef != null) {
                // Bind for cold boot if necessary
                if (!isColdBootComplete()) {
                    // Only tasks whose flag is still false are bound; a task whose flag is already
                    // true gets no service connection and no observer.
                    activityRef.bindService(new Intent(activityRef, ElizaMetadataSyncService.class),
                            serviceConnectionForMetadata, Context.BIND_AUTO_CREATE);
                    isBoundMetadata.set(true);
                    isBound = true;
                }
                // Bind for migration if necessary
                if (!isCacheMigrationComplete()) {
                    activityRef.bindService(new Intent(activityRef, OneLensMigration.class),
                            serviceConnectionForCache, Context.BIND_AUTO_CREATE);
                    isBoundCache.set(true);
                    isBound = true;
                }
            }

            // At least one flag is false in this branch, so isBound stays false only when the
            // activity reference has been cleared; the just-registered listener is then removed,
            // and the completion step does nothing without an activity.
            if (!isBound) {
                GLogger.w(TAG, "Nothing to observe.. falling back to show UI");
                stopSyncObservation();
                onColdBootComplete();
            } else {
                // Resumes from the saved value, for example 40 from an earlier run, instead of
                // starting at 0; 0 is used when nothing was saved.
                twoPartProgress.currentProgress = sharedPreferences.getInt("cold_boot_progress", 0);
                coldBootUIHandler.show(twoPartProgress.currentProgress);
            }
        }
    }

    /**
     * getAndSet(false) makes each unbind happen at most once, even if an observer already unbound
     * its service on reaching 100 or the service never connected.
     */
    public final void stopSyncObservation() {
        coldBootUIHandler.stopPolling();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);

        final Activity activityRef = activity.get();
        if (activityRef != null) {
            if (isBoundMetadata.getAndSet(false)) {
                activityRef.unbindService(serviceConnectionForMetadata);
            }
            if (isBoundCache.getAndSet(false)) {
                activityRef.unbindService(serviceConnectionForCache);
            }
        }
    }

    /**
     * Both flags default to false when absent, so a first run always shows progress until both are
     * written true.
     */
    private boolean shouldShowProgress() {
        return !isColdBootComplete() || !isCacheMigrationComplete();
    }

    private boolean isColdBootComplete() {
        return sharedPreferences.getBoolean("coldBootStatusV2", false);
    }

    private boolean isCacheMigrationComplete() {
        return sharedPreferences.getBoolean("oneLensMigrationNotNeeded", false);
    }

    /**
     * Only the two flag keys matter here; other keys such as the saved progress are ignored. The
     * listener removes itself once both flags are true, so it completes at most once per
     * registration.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            if (("coldBootStatusV2".equals(key) || "oneLensMigrationNotNeeded".equals(key)) &&
                    !shouldShowProgress()) {
                GLogger.i(TAG, "Cold boot and migration completed, unregistering shared preference listener");
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
                onColdBootComplete();
            }
        }
    };

    private final ServiceConnection serviceConnectionForMetadata = new ServiceConnection() {
        private MetadataSyncService.LocalBinder binder;
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            GLogger.i(TAG, "%s successfully bound to %s", TAG, ElizaMetadataSyncService.class.getName());
            // Also set when the bind is issued, so a stop before the service connects still
            // unbinds this connection.
            isBoundMetadata.set(true);
            binder = (MetadataSyncService.LocalBinder) service;
            binder.registerProgressObserver(new MetadataSyncService.MetadataSyncProgressObserver() {
                @Override
                public void onProgressChanged(final double progress) {
                    GLogger.i(TAG, "onProgressChanged for metadata sync, progress: %f", progress);
                    // At 100 the connection is unbound once, and the observer is removed.
                    // Completion fires here only if the migration flag is already true; otherwise
                    // the flag listener or the other observer finishes the job.
                    if (progress == 100) {
                        final Activity localRef = activity.get();
                        if (localRef != null && isBoundMetadata.getAndSet(false)) {
                            localRef.unbindService(serviceConnectionForMetadata);
                        }
                        GLogger.i(TAG, "Metadata sync has completed, un-registering and unbinding...");
                        binder.unregisterProgressObserver(this);
                        if (!shouldShowProgress()) {
                            onColdBootComplete();
                        }
                    }
                    // Runs for every reported value, including 100 after the unbind, so the UI
                    // also receives the final value.
                    twoPartProgress.update(progress, TwoPartProgress.Part.ONE);
                    final int currentProgress = twoPartProgress.currentProgress;
                    coldBootUIHandler.updateProgress(currentProgress);
                }
            });
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            GLogger.i(TAG, "%s successfully unbound from %s", TAG, ElizaMetadataSyncService.class.getName());
            // Clearing the flag keeps a later stopSyncObservation from unbinding a connection that
            // is already gone.
            isBoundMetadata.set(false);
            binder = null;
        }
    };

    private final ServiceConnection serviceConnectionForCache = new ServiceConnection() {
        private OneLensMigration.LocalBinder binder;
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            GLogger.i(TAG, "%s successfully bound to %s", TAG, OneLensMigration.class.getName());
            // Same pattern as the metadata connection, with its own flag, so each connection is
            // unbound independently.
            isBoundCache.set(true);
            binder = (OneLensMigration.LocalBinder) service;
            binder.registerProgressObserver(new OneLensMigration.MigrationProgressObserver() {
                @Override
                public void onProgressChanged(final double progress) {
                    GLogger.i(TAG, "onProgressChanged for cache migration, progress: %f", progress);
                    // At 100 completion fires only if the metadata flag is already true. Otherwise
                    // completion is left to the flag listener or to the metadata observer.
                    if (progress == 100) {
                        final Activity localRef = activity.get();
                        if (localRef != null && isBoundCache.getAndSet(false)) {
                            localRef.unbindService(serviceConnectionForCache);
                        }
                        GLogger.i(TAG, "cache migration has completed, un-registering and unbinding...");
                        binder.unregisterProgressObserver(this);
                        if (!shouldShowProgress()) {
                            onColdBootComplete();
                        }
                    }
                    // Reported as the second part of the combined progress, while the metadata
                    // sync is the first.
                    twoPartProgress.update(progress, TwoPartProgress.Part.TWO);
                    final int currentProgress = twoPartProgress.currentProgress;
                    coldBootUIHandler.updateProgress(currentProgress);
                }
            });
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            GLogger.i(TAG, "%s successfully unbound from %s", TAG, OneLensMigration.class.getName());
            isBoundCache.set(false);
            binder = null;
        }
    };


    /**
     * Posts through runOnUiThread so it can be called from any thread. The activity is cast to
     * MediaListActivity, so any other activity type would throw a ClassCastException here.
     */
    private void onColdBootComplete() {
        final Activity localRef = activity.get();
        if (localRef != null) {
            localRef.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MediaListActivity) localRef).set2DState(1);
                }
            });
        }
    }
}
