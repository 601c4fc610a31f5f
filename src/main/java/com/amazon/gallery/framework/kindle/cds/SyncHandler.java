package com.amazon.gallery.framework.kindle.cds;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.cds.ColdBootUIHandler;

/**
 * Drives the metadata sync of a screen: schedules it, reports cold boot progress through a UI
 * handler, and stops observing it when the screen goes away.
 */
public interface SyncHandler {
    void scheduleSync(SyncManager.SyncRequestSource source);

    void stopSyncObservation();

    void setColdBootUIHandler(ColdBootUIHandler coldBootUIHandler);
}
