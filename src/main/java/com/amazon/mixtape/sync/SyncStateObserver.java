package com.amazon.mixtape.sync;

/**
 * Told when the state of the metadata sync changes.
 */
public interface SyncStateObserver {
    void onSyncStateChanged(int state);
}
