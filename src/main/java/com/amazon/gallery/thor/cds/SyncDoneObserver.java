package com.amazon.gallery.thor.cds;

import com.amazon.mixtape.sync.SyncStateObserver;

/**
 * Watches the metadata sync and hands the end of each sync to the synthesizer.
 */
public class SyncDoneObserver implements SyncStateObserver {
    private final MetaDataSyncStateSynthesizer metaDataSyncStateSynthesizer;

    public SyncDoneObserver(final MetaDataSyncStateSynthesizer metaDataSyncStateSynthesizer) {
        this.metaDataSyncStateSynthesizer = metaDataSyncStateSynthesizer;
    }

    /**
     * Only whole syncs matter here; state changes are not.
     */
    @Override
    public void onSyncStateChanged(final int syncState) {
    }

    @Override
    public void afterOneSyncDone(final long syncEndTimeInMillis) {
        metaDataSyncStateSynthesizer.onSyncDone(syncEndTimeInMillis);
    }
}
