/*
 * Carries a sync request's source, given at construction and read back unchanged, for whoever
 * handles the request.
 */
package com.amazon.gallery.foundation.utils.messaging;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

/**
 * Asks for a sync, telling why.
 */
public class TriggerSyncEvent {
    private final SyncManager.SyncRequestSource source;

    public TriggerSyncEvent(SyncManager.SyncRequestSource source) {
        this.source = source;
    }

    public SyncManager.SyncRequestSource getSource() {
        return source;
    }
}
