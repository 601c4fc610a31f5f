/*
 * Defines a MediaStore sync component that receives media scanner and account-change callbacks and
 * runs sync inline or in the background, optionally forcing a clean.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.media.MediaScannerConnection;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.thor.app.ContentObserverTrigger;

public interface MediaStoreSyncProvider extends MediaScannerConnection.MediaScannerConnectionClient, AccountChangeListener {

    void start();

    void syncMediaStore();

    void syncMediaStore(final boolean forceClean);

    void syncMediaStoreAsync();

    void syncMediaStoreAsync(final boolean forceClean);

    /**
     * How far a sync goes: only the items added since the last one, or the whole media store.
     */
    enum ReconcileMode {
        Incremental,
        FullReconcile
    }

    /**
     * Told when a sync of the media store is done.
     */
    interface SyncCompletedListener {
        void onSyncCompleted();
    }

    /**
     * Syncs in the background, then runs the callback (if any).
     */
    void syncMediaStoreAsync(ReconcileMode mode, Runnable callback);

    /**
     * @return whether the gallery holds another number of device items than the media store
     */
    boolean isDbInconsistentWithMediaStore();

    /**
     * Records the outcome of a local content check: whether the gallery still disagrees with the
     * media store, and whether the media store changed while the check ran (the trigger).
     */
    void recordLocalContentCheckMetrics(ContentObserverTrigger trigger);

    /**
     * Turns syncing on or off; while off, sync requests are ignored.
     */
    void setEnabled(boolean enabled);
}
