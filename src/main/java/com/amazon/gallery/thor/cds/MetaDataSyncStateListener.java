package com.amazon.gallery.thor.cds;

/**
 * Told when a metadata sync of the signed-in account has completed.
 */
public interface MetaDataSyncStateListener {

    void onMetaDataSyncComplete();
}
