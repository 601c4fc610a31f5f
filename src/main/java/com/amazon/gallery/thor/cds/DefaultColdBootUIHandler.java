/*
 * Drives the cold boot progress strip of one activity. Views are reached through a weak reference
 * to the activity, and every view change is posted to its UI thread; it is skipped once the
 * activity is gone or finishing. show() makes the strip visible and subscribes to cold boot state
 * events on the global bus, hiding the strip once the sync manager reports the cold boot complete;
 * shutdown() disposes that subscription and hides. Losing the network hides the strip. Regaining
 * it reschedules a cold boot sync while the cold boot is incomplete. A sync error stops
 * observation, then either retries when the network is up or hides.
 */
package com.amazon.gallery.thor.cds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Cold boot UI of the tablet screens: a progress strip (R.id.cold_boot_progress) shown while the
 * first cloud sync runs and hidden once the cold boot has completed. Callbacks may come off the UI
 * thread, so each one that touches views posts to it.
 */
public class DefaultColdBootUIHandler implements ColdBootUIHandler {
    private static final String TAG = DefaultColdBootUIHandler.class.getName();
    private static final String KEY_TOTAL_COUNT = "cold_boot_total_count";
    /**
     * Only this sync state is acted on in onSyncStateChanged; every other value returns at once.
     */
    private static final int SYNC_STATE_ERROR = 2;

    @Inject
    SyncManager mSyncManager;
    @Inject
    NetworkConnectivity networkConnectivity;
    @Inject
    ColdBootMetricsHelper metricsHelper;
    @Inject
    GlobalBusHelper globalBusHelper;

    /**
     * Weak, so the handler does not keep a destroyed activity alive; each use re-reads it and does
     * nothing once it is cleared.
     */
    private final WeakReference<Activity> activity;
    private final SyncHandler syncHandler;
    /**
     * Survives activity recreation through the saved state bundle. Only a positive count passed to
     * show replaces it.
     */
    private long totalCount;
    private PausableDisposableObserver<ColdBootStateChangeEvent> coldBootObserver;

    public DefaultColdBootUIHandler(final Activity activity, final SyncHandler syncHandler) {
        this.activity = new WeakReference<>(activity);
        this.syncHandler = syncHandler;
        // The @Inject fields are filled here, so they are null until this call returns.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        savedInstanceState.putLong(KEY_TOTAL_COUNT, totalCount);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without the key restores 0.
            totalCount = savedInstanceState.getLong(KEY_TOTAL_COUNT, 0L);
        }
    }

    @Override
    public void setTotalCount(final long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public boolean canStartColdBoot() {
        return networkConnectivity.isNetworkConnected();
    }

    @Override
    public void updateProgress(final int progress) {
        runOnUiThread(() -> {
            final ProgressBar progressBar = findProgressBar();
            if (progressBar == null) {
                return;
            }
            // A progress of 0 shows an indeterminate bar; any other value shows determinate
            // progress.
            if (progress == 0) {
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void show(final int totalMedia) {
        // A count of 0 or less keeps the previous total, for example one restored from saved
        // state.
        if (totalMedia > 0) {
            totalCount = totalMedia;
        }
        // Hides the strip as soon as the service reports a state change after which the cold boot
        // has completed.
        coldBootObserver = PausableDisposableObserver.newIfDisposed(coldBootObserver,
                () -> globalBusHelper.subscribe(ColdBootStateChangeEvent.class, event -> {
                    // The event's own state value is not read; completion is checked on the sync
                    // manager instead.
                    if (mSyncManager.isColdBootCompleted()) {
                        hide();
                    }
                }));
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void shutdown() {
        if (coldBootObserver != null) {
            coldBootObserver.dispose();
        }
        hide();
    }

    @Override
    public void onNetworkChange(final boolean hasCorrectConnectivity) {
        if (!hasCorrectConnectivity) {
            hide();
        } else if (!mSyncManager.isColdBootCompleted()) {
            syncHandler.scheduleSync(SyncManager.SyncRequestSource.ColdBoot);
        }
    }

    @Override
    public void onSyncStateChanged(final int syncState) {
        if (syncState != SYNC_STATE_ERROR) {
            return;
        }
        GLogger.w(TAG, "Cold boot sync failed");
        // Observation is stopped before deciding on a retry, whether or not one is scheduled.
        syncHandler.stopSyncObservation();
        if (canStartColdBoot()) {
            syncHandler.scheduleSync(SyncManager.SyncRequestSource.ColdBoot);
        } else {
            hide();
        }
    }

    private void setVisibility(final int visibility) {
        runOnUiThread(() -> {
            final Activity activityRef = activity.get();
            // The strip is looked up on every call rather than kept, so a recreated view hierarchy
            // is still found.
            final View coldBootView = activityRef == null ? null : activityRef.findViewById(R.id.cold_boot_progress);
            if (coldBootView != null) {
                coldBootView.setVisibility(visibility);
            }
        });
    }

    private ProgressBar findProgressBar() {
        final Activity activityRef = activity.get();
        return activityRef == null ? null : activityRef.findViewById(R.id.cold_boot_progress_progress_bar);
    }

    private void runOnUiThread(final Runnable runnable) {
        final Activity activityRef = activity.get();
        // For a finishing or cleared activity, the runnable is dropped, not queued for later.
        if (activityRef != null && !activityRef.isFinishing()) {
            activityRef.runOnUiThread(runnable);
        }
    }
}
