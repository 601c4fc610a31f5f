/*
 * scheduleSync checks its gates and then either delegates to the sync manager or enqueues cold
 * boot work, binding to the service once. isBound guards that binding. When the service connects,
 * serviceConnection attaches the two observers to the binder. The observers read coldBootUIHandler
 * on each callback, so a handler set later receives the updates that follow. stopSyncObservation
 * detaches the observers and unbinds, after which the next scheduleSync binds again. The two
 * static helpers are independent cloud queries.
 */
package com.amazon.gallery.thor.cds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amazon.clouddrive.extended.model.GetFamilyRequest;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.extended.model.SearchKeyRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.mixtape.persist.MixtapePersistClient;
import com.amazon.mixtape.sync.SyncProgressObserver;
import com.amazon.mixtape.sync.SyncStateObserver;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sync handler of a screen: before cold boot has completed it starts the cold boot sync service
 * and binds to it, passing its progress and state to the screen's cold boot UI; afterwards it
 * asks the sync manager for a foreground sync.
 */
public class CDSSyncHandler implements SyncHandler {

    private static final String TAG = CDSSyncHandler.class.getName();

    /**
     * Held weakly so the handler does not keep a closed screen alive; get() may return null, and
     * both of its uses check for that.
     */
    private final WeakReference<Activity> activity;
    private final SyncManager syncManager;
    private final AuthenticationManager authenticationManager;
    private final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    private final PhotosDemoManager photosDemoManager;
    /**
     * getAndSet makes the check and the change one step, so the service is bound at most once and
     * is unbound only if it was bound.
     */
    private final AtomicBoolean isBound = new AtomicBoolean(false);
    /**
     * May be null; each use checks for it.
     */
    private ColdBootUIHandler coldBootUIHandler;
    private ColdBootSyncService.SyncServiceBinder serviceBinder;

    private final SyncProgressObserver progressObserver = new SyncProgressObserver() {
        @Override
        public void onProgressUpdate(final double current, final double max) {
            final ColdBootUIHandler uiHandler = coldBootUIHandler;
            // A non-positive max is skipped so no percentage is derived from an empty total.
            if (uiHandler != null && max > 0) {
                // Example: current 30 of max 120 gives (int) 25.0 = 25.
                uiHandler.updateProgress((int) (current * 100.0 / max));
            }
        }
    };

    private final SyncStateObserver stateObserver = new SyncStateObserver() {
        // Starts at -1, so the first reported state is passed on unless it is -1.
        private volatile int lastSyncState = -1;

        /**
         * Only changes are passed on: a new binding (the screen's retry after an error) is told the
         * current state again, which must not start another retry.
         */
        @Override
        public void onSyncStateChanged(final int syncState) {
            final ColdBootUIHandler uiHandler = coldBootUIHandler;
            final int previousSyncState = lastSyncState;
            // Recorded even with no handler, so a state first seen without a handler is not passed
            // on when it repeats later.
            lastSyncState = syncState;
            if (uiHandler != null && syncState != previousSyncState) {
                uiHandler.onSyncStateChanged(syncState);
            }
        }

        @Override
        public void afterOneSyncDone(final long syncEndTimeInMillis) {
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            // The service must return this binder type, or the cast throws ClassCastException.
            serviceBinder = (ColdBootSyncService.SyncServiceBinder) service;
            serviceBinder.addSyncProgressObserver(progressObserver);
            serviceBinder.addSyncStateObserver(stateObserver);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Only the binder is dropped; isBound stays true, so scheduleSync will not bind again
            // until stopSyncObservation resets it.
            serviceBinder = null;
        }
    };

    public CDSSyncHandler(final Activity activity, final SyncManager syncManager,
                          final AuthenticationManager authenticationManager,
                          final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                          final PhotosDemoManager photosDemoManager) {
        this.activity = new WeakReference<>(activity);
        this.syncManager = syncManager;
        this.authenticationManager = authenticationManager;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.photosDemoManager = photosDemoManager;
    }

    @Override
    public void scheduleSync(final SyncManager.SyncRequestSource source) {
        final Activity activityRef = activity.get();
        // A missing or destroyed screen, demo mode, or no active account each skip the request
        // entirely.
        if (activityRef == null || activityRef.isDestroyed() || photosDemoManager.isInDemoMode()
                || !authenticationManager.hasActiveAccount()) {
            return;
        }
        if (syncManager.isColdBootCompleted()) {
            syncManager.scheduleForegroundSync(source);
            return;
        }
        // Without a handler the cold boot starts; a handler can veto it.
        if (coldBootUIHandler != null && !coldBootUIHandler.canStartColdBoot()) {
            return;
        }
        GLogger.i(TAG, "Cold boot has not completed, starting it for %s", source);
        // Work is enqueued on every call that reaches here, even though the binding below happens
        // only once.
        ColdBootSyncService.enqueueWork(activityRef, ColdBootSyncService.getForceSyncIntent(false));
        if (!isBound.getAndSet(true)) {
            ColdBootSyncService.bindObserver(activityRef, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (coldBootUIHandler != null) {
            // The screen's cold boot UI appears right away, before any progress arrives.
            coldBootUIHandler.show(0);
        }
    }

    @Override
    public void stopSyncObservation() {
        // Read into a local because onServiceDisconnected may clear the field in between.
        final ColdBootSyncService.SyncServiceBinder binder = serviceBinder;
        if (binder != null) {
            binder.removeSyncProgressObserver(progressObserver);
            binder.removeSyncStateObserver(stateObserver);
            serviceBinder = null;
        }
        final Activity activityRef = activity.get();
        // The flag is cleared even when the screen is gone and no unbind can be made.
        if (isBound.getAndSet(false) && activityRef != null) {
            activityRef.unbindService(serviceConnection);
        }
    }

    @Override
    public void setColdBootUIHandler(final ColdBootUIHandler coldBootUIHandler) {
        this.coldBootUIHandler = coldBootUIHandler;
    }

    /**
     * Number of members in the customer's family, the customer included.
     */
    public static int getNumFamilyMembers(final MixtapePersistClient client) throws Exception {
        final GetFamilyResponse response = client.getFamilyPersist(new GetFamilyRequest());
        // A null response or member list counts as zero members.
        return response == null || response.getMembers() == null ? 0 : response.getMembers().size();
    }

    /**
     * Number of nodes the cloud holds in the given search context; only the count of a one-item
     * page is read.
     */
    public static long getNodeCountBySearchKey(final MixtapePersistClient client,
                                               final SearchContext searchContext) throws Exception {
        final SearchKeyRequest request = new SearchKeyRequest();
        // Lowercased with Locale.ROOT so the device's language cannot change the letters of the
        // enum name.
        request.setSearchContext(searchContext.name().toLowerCase(Locale.ROOT));
        request.setLimit(1);
        return client.searchKey(request).getCount();
    }
}
