package com.amazon.gallery.thor.prefetch;

import com.amazon.mixtape.sync.SyncStateObserver;

/**
 * This is the listener class that is used to trigger prefetches of remote sources.
 * {@code PrefetchManager} will only cause remote request to be made if a sync
 * has been triggered either actively (due to a prefetch request) or passively and all
 * entries in its queue will be executed when it is completed.
 */
public class PrefetchSyncObserver implements SyncStateObserver {
    /**
     * Shares state with the manager: this observer is the writer of syncState and drains or clears
     * its queue.
     */
    public final PrefetchManager prefetchManager;

    public PrefetchSyncObserver(PrefetchManager prefetchManager) {
        this.prefetchManager = prefetchManager;
    }

    /**
     * State 1 means a sync is running, 0 idle, 2 aborted, as the checks here treat them.
     */
    @Override
    public void onSyncStateChanged(int syncState) {
        try {
            // Compares against the previous state, so the queue drains only on a running-to-idle
            // transition, not on repeated idle reports.
            if (prefetchManager.syncState == 1 && syncState == 0) {
                // We completed running a sync, so we can execute the prefetches queued
                prefetchManager.onSyncComplete();
            }

            // If sync state was changed due to an abort, we clear out the requests.
            if (syncState == 2) {
                // Aborted sync discards queued keys; callers must request them again to trigger a
                // new sync.
                prefetchManager.syncRequests.clear();
            }
        } finally {
            // In finally so the previous state is recorded even when a prefetcher throws during
            // draining.
            prefetchManager.syncState = syncState;
        }
    }

    @Override
    public void afterOneSyncDone(long syncEndTimeInMillis) {
        prefetchManager.afterOneSyncDone(syncEndTimeInMillis);
    }
}
