package com.amazon.gallery.thor.cds;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import java.util.List;

/**
 * Turns the ends of metadata syncs into "sync complete" notices for the listeners: each finished
 * sync of the signed-in account is reported once.
 */
public class MetaDataSyncStateSynthesizer {
    private final List<MetaDataSyncStateListener> listeners;
    private final AuthenticationManager authenticationManager;
    private final ThorEventIdStore thorEventIdStore;

    public MetaDataSyncStateSynthesizer(final List<MetaDataSyncStateListener> listeners,
                                        final AuthenticationManager authenticationManager,
                                        final ThorEventIdStore thorEventIdStore) {
        this.listeners = listeners;
        this.authenticationManager = authenticationManager;
        this.thorEventIdStore = thorEventIdStore;
    }

    /**
     * A sync ended at the given time; a sync no later than the last one reported is ignored.
     */
    public synchronized void onSyncDone(final long syncEndTimeInMillis) {
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null || syncEndTimeInMillis <= thorEventIdStore.getLastEventId(accountId)) {
            return;
        }
        thorEventIdStore.setLastEventId(accountId, syncEndTimeInMillis);
        for (final MetaDataSyncStateListener listener : listeners) {
            listener.onMetaDataSyncComplete();
        }
    }
}
