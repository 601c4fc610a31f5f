/*
 * Copies new media store items into the local item and tag stores. Each sync asks the composite
 * helper for items added after the stored last-sync time, grouped by folder tag. It saves each tag
 * and then that tag's items in batches, and stores the newest date added it saw as the next
 * starting point. Async calls queue on one single-thread executor and the sync method is
 * synchronized, so two syncs never run at once. A forced clean resets the stored time to 0 and
 * drops the local fields of items whose file is gone before the full read.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.ContentObserverTrigger;
import com.amazon.gallery.thor.util.SystemUtil;
import com.google.common.base.Function;
import com.google.common.base.Supplier;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Brings the device's media store into the gallery: the items added since the last sync, with
 * the tags of their folders. A forced clean drops the sync state and the local items whose file
 * is gone, then reads the whole media store again.
 */
public class TagAwareMediaStoreSyncProviderImpl implements MediaStoreSyncProvider {
    private static final String TAG = TagAwareMediaStoreSyncProviderImpl.class.getName();
    /**
     * Number of items per localDao.save call when the no-argument constructor is used.
     */
    private static final int DEFAULT_BATCH_SIZE = 200;

    /**
     * One thread runs queued work in submit order, so a later async call starts only after earlier
     * ones finish.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * When null, as from the no-argument constructor, the permission check is skipped.
     */
    private final Function<String, Boolean> hasPermissions;
    private final int batchSize;
    private final Logger logger;

    /**
     * Set through the setters after construction. A sync that passes its checks reads
     * localStateDB, and uses localDao and tagDao when it has work.
     */
    private TagDao tagDao;
    private MediaItemDao localDao;
    private LocalStateDao localStateDB;
    private MediaStoreHelper mediaStoreHelper;
    private Profiler profiler;
    /**
     * Volatile so that setEnabled from any thread is seen by the next sync on the executor thread;
     * a sync already running is not stopped.
     */
    private volatile boolean enabled = true;

    public TagAwareMediaStoreSyncProviderImpl() {
        this(null, null, null, null, null, null, DEFAULT_BATCH_SIZE, null);
    }

    public TagAwareMediaStoreSyncProviderImpl(Context context, NetworkConnectivity networkConnectivity,
                                              Supplier<?> nodeFetcherSupplier, Function<String, Boolean> hasPermissions,
                                              SystemUtil systemUtil, SharedPreferences sharedPreferences, int batchSize,
                                              Logger logger) {
        this.hasPermissions = hasPermissions;
        this.batchSize = batchSize;
        this.logger = logger;
    }

    public void setTagDao(TagDao tagDao) {
        this.tagDao = tagDao;
    }

    public void setLocalDao(MediaItemDao localDao) {
        this.localDao = localDao;
    }

    public void setLocalStateDB(LocalStateDao localStateDB) {
        this.localStateDB = localStateDB;
    }

    public void setMediaStoreHelper(MediaStoreHelper mediaStoreHelper) {
        this.mediaStoreHelper = mediaStoreHelper;
    }

    public void setProfiler(Profiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public void start() {
        syncMediaStoreAsync();
    }

    @Override
    public void syncMediaStore() {
        syncMediaStore(false);
    }

    @Override
    public synchronized void syncMediaStore(final boolean forceClean) {
        if (!enabled) {
            log("Media store sync is off; not syncing");
            return;
        }
        // Boolean.TRUE.equals treats a null answer as no permission.
        if (hasPermissions != null && !Boolean.TRUE.equals(hasPermissions.apply(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            log("No permission to read the media store; not syncing");
            return;
        }
        // The instanceof check also rejects a null helper; only the composite offers
        // retrieveContentNewerThan.
        if (!(mediaStoreHelper instanceof CompositeMediaStoreHelper)) {
            log("No media store helper to sync with");
            return;
        }
        if (forceClean) {
            // Clearing the state makes getLastSyncTime return 0, so the read below covers the
            // whole media store.
            localStateDB.clear();
            removeItemsWithoutFile();
        }
        final long lastSyncTime = localStateDB.getLastSyncTime();
        final Map<Tag, List<MediaItem>> content =
                ((CompositeMediaStoreHelper) mediaStoreHelper).retrieveContentNewerThan(lastSyncTime);
        // Starts at the stored time, so an empty result leaves that time unchanged.
        long newest = lastSyncTime;
        for (Map.Entry<Tag, List<MediaItem>> entry : content.entrySet()) {
            // The tag is saved before its items.
            tagDao.save(entry.getKey(), true);
            final List<MediaItem> items = entry.getValue();
            // Splits the list into chunks: 450 items with a batch size of 200 are saved as 200,
            // 200 and 50. Each chunk is copied because subList is only a view of items.
            for (int start = 0; start < items.size(); start += batchSize) {
                localDao.save(new ArrayList<MediaItem>(items.subList(start, Math.min(items.size(), start + batchSize))));
            }
            for (MediaItem item : items) {
                newest = Math.max(newest, item.getDateAddedMs());
            }
        }
        // Written only after every save has returned, so an exception above keeps the old time and
        // the next sync reads the same items again.
        localStateDB.setLastSyncTime(newest);
    }

    private void removeItemsWithoutFile() {
        final List<MediaItem> gone = new ArrayList<MediaItem>();
        for (MediaItem item : localDao.getAllItems().getMediaItems()) {
            // Items with no local path are kept; an item counts as gone only when it has a path
            // and no file exists there.
            if (item.getLocalPath() != null && !new File(item.getLocalPath()).exists()) {
                gone.add(item);
            }
        }
        if (!gone.isEmpty()) {
            localDao.deleteLocalFields(gone, true, false);
        }
    }

    @Override
    public void syncMediaStoreAsync() {
        syncMediaStoreAsync(false);
    }

    @Override
    public void syncMediaStoreAsync(final boolean forceClean) {
        executor.execute(() -> syncMediaStore(forceClean));
    }

    @Override
    public void syncMediaStoreAsync(final ReconcileMode mode, final Runnable callback) {
        executor.execute(() -> {
            // Only FullReconcile forces a clean. The callback runs once the sync returns, even
            // when a check made it return early, but not if the sync throws.
            syncMediaStore(mode == ReconcileMode.FullReconcile);
            if (callback != null) {
                callback.run();
            }
        });
    }

    @Override
    public boolean isDbInconsistentWithMediaStore() {
        if (mediaStoreHelper == null) {
            return false;
        }
        // Counts photos and videos in the media store (summed across helpers for a composite) and
        // compares that with the local on-device count. A difference in either direction counts as
        // inconsistent.
        final long inMediaStore = mediaStoreHelper.getMediaStoreItemCount(Arrays.asList(MediaType.PHOTO, MediaType.VIDEO));
        return inMediaStore != localDao.getItemsOnDeviceCount();
    }

    /**
     * One event for the check's outcome; when the media store changed during the check, the event
     * gets a "WithMediaStoreChange" suffix, since the difference may come from that change.
     */
    @Override
    public void recordLocalContentCheckMetrics(ContentObserverTrigger trigger) {
        // Without a profiler, no counts are queried at all.
        if (profiler == null) {
            return;
        }
        final boolean inconsistent = isDbInconsistentWithMediaStore();
        // For example, counts that differ while the trigger has fired give
        // LccInconsistentWithMediaStoreChange.
        final String event = (inconsistent ? "LccInconsistent" : "LccConsistent")
                + (trigger != null && trigger.isTriggered() ? "WithMediaStoreChange" : "");
        profiler.trackEvent(TAG, event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    /**
     * A file the scanner added to the media store is synced in.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Path and URI are not used; any completed scan queues an incremental sync.
        syncMediaStoreAsync();
    }

    @Override
    public void onAccountRegistered() {
        // A new account gets a forced clean, which means a full read of the media store.
        syncMediaStoreAsync(true);
    }

    @Override
    public void onAccountDeregistered() {
        // Queued on the executor, so the reset runs after any syncs already queued rather than
        // during one.
        executor.execute(() -> localStateDB.clear());
    }

    private void log(String message) {
        // A null logger, as from the no-argument constructor, makes logging a no-op.
        if (logger != null) {
            logger.i(TAG, message);
        }
    }
}
