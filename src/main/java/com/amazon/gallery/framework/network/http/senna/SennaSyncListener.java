package com.amazon.gallery.framework.network.http.senna;

/**
 * Listens for any Senna Synchronization related events.
 */
public interface SennaSyncListener {
    /**
     * Called immediately after the first sync completes.
     */
    void onFirstSyncCompleted();
}
