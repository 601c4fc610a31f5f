package com.amazon.bueller.photos.cds;

/**
 * A callback class to listen for the completion of the first sync for a user.
 */
public interface FirstSyncListener {

    /**
     * This notifies the listener that the first sync has completed successfully.
     */
    public void onFirstSyncCompleted();
}
