package com.amazon.mixtape.sync;

/**
 * Told how far a metadata sync has come.
 */
public interface SyncProgressObserver {
    void onProgressUpdate(double current, double total);
}
