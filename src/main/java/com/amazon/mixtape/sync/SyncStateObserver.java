package com.amazon.mixtape.sync;

/**
 * Told when the state of the metadata sync changes.
 */
public interface SyncStateObserver {
    void onSyncStateChanged(int state);

    /**
     * A whole sync has finished at the given time.
     */
    void afterOneSyncDone(long syncEndTimeInMillis);
}
