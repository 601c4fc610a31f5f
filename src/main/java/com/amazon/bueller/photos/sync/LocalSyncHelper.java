/*
 * Holds one process-wide media store sync provider in a static field, so code with no reference to
 * it can still request a sync.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;

public class LocalSyncHelper {

    private static final String TAG = LocalSyncHelper.class.getName();
    private static MediaStoreSyncProvider staticMediaStoreSyncProviderRef = null;

    /**
     * Must run before syncMediaStoreAsync does anything but log; calling it again replaces the
     * stored provider and starts the new one.
     */
    public static void init(MediaStoreSyncProvider mediaStoreSyncProvider ) {
        staticMediaStoreSyncProviderRef = mediaStoreSyncProvider;
        mediaStoreSyncProvider.start();
    }

    public static void syncMediaStoreAsync() {
        if (staticMediaStoreSyncProviderRef != null) {
            GLogger.i( TAG, "Syncing with the media store." );
            staticMediaStoreSyncProviderRef.syncMediaStoreAsync();
        } else {
            GLogger.i( TAG, "Requested a media store sync when none are defined.");
        }
    }
}
