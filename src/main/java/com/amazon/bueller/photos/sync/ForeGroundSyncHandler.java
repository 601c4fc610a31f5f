/*
 * Starts and stops foreground sync through the given SyncManager. start does nothing while the
 * public syncEnabled flag is false, though it begins true; stop always forwards, whatever the
 * flag.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncContext;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

public final class ForeGroundSyncHandler {

    private final SyncManager syncManager;
    private volatile SyncContext syncContext;
    public boolean syncEnabled;

    public ForeGroundSyncHandler(final SyncManager syncManager) {
        this.syncContext = SyncContext.APP;
        this.syncEnabled = true;
        this.syncManager = syncManager;
    }

    public final void start() {
        if (this.syncEnabled) {
            this.syncManager.scheduleForegroundSync();
        }
    }

    public final void stop() {
        this.syncManager.stopForegroundSync();
    }
}
