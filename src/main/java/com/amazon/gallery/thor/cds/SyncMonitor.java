package com.amazon.gallery.thor.cds;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

/**
 * Tells a screen whether the library is still being synced, and when the sync it waits for is
 * done: the cloud cold boot (announced on the global bus) and a pass over the device's media
 * store.
 */
public class SyncMonitor {

    /**
     * Told when the library the screen shows may have changed because a sync ended.
     */
    public interface Listener {
        void onSyncFinished();
    }

    private final SyncManager syncManager;
    private final MediaStoreSyncProvider mediaStoreSyncProvider;
    private final GlobalBusHelper globalBusHelper;
    private PausableDisposableObserver<ColdBootStateChangeEvent> coldBootObserver;
    private Listener listener;

    public SyncMonitor(SyncManager syncManager, MediaStoreSyncProvider mediaStoreSyncProvider,
                       GlobalBusHelper globalBusHelper) {
        this.syncManager = syncManager;
        this.mediaStoreSyncProvider = mediaStoreSyncProvider;
        this.globalBusHelper = globalBusHelper;
    }

    /**
     * True while the cloud library has not finished its first (cold boot) sync.
     */
    public boolean isSyncing() {
        return !syncManager.isColdBootCompleted();
    }

    /**
     * Starts listening: the listener hears when the cold boot changes state and when an
     * incremental media store sync started here is done.
     */
    public void start(Listener listener) {
        this.listener = listener;
        coldBootObserver = PausableDisposableObserver.newIfDisposed(coldBootObserver,
                () -> globalBusHelper.subscribe(ColdBootStateChangeEvent.class, event -> notifyListener()));
        mediaStoreSyncProvider.syncMediaStoreAsync(MediaStoreSyncProvider.ReconcileMode.Incremental, this::notifyListener);
    }

    public void stop() {
        listener = null;
        if (coldBootObserver != null) {
            coldBootObserver.dispose();
        }
    }

    private void notifyListener() {
        final Listener current = listener;
        if (current != null) {
            current.onSyncFinished();
        }
    }
}
