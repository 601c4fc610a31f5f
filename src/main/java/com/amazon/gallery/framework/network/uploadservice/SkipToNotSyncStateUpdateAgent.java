/*
 * Moves media items from SKIPPED back to NOT_SYNCED when they were added inside a time window
 * fixed at construction and auto-save is enabled for their media type. update() loads every
 * SKIPPED item from the DAO and changes the matching ones in memory. It then saves them in one
 * batch and records how many were changed. The log line at the end runs on every call.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Gives the items that were skipped for upload while added in the affected window back to the
 * uploads: their sync state goes from SKIPPED to NOT_SYNCED, when auto-save is on for their type.
 */
public class SkipToNotSyncStateUpdateAgent implements MediaItemsUpdater.UpdateAgent {
    private static final String TAG = SkipToNotSyncStateUpdateAgent.class.getSimpleName();

    public enum MetricsEvent {
        SkippedItemsReset
    }

    private final MediaItemDao mediaItemDao;
    private final TagDao tagDao;
    private final Provider<AutoSaveManager> autoSaveManagerProvider;
    private final ComponentProfiler componentProfiler;
    private final Logger logger;
    /**
     * Both bounds are inclusive: with start 1000 and end 2000, items added at 1000 ms or 2000 ms
     * qualify, while an item added at 999 ms does not.
     */
    private final long affectedMediaItemsStartMs;
    private final long affectedMediaItemsEndMs;

    public SkipToNotSyncStateUpdateAgent(MediaItemDao mediaItemDao, TagDao tagDao,
                                         Provider<AutoSaveManager> autoSaveManagerProvider,
                                         ComponentProfiler componentProfiler, Logger logger,
                                         long affectedMediaItemsStartMs, long affectedMediaItemsEndMs) {
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.autoSaveManagerProvider = autoSaveManagerProvider;
        this.componentProfiler = componentProfiler;
        this.logger = logger;
        this.affectedMediaItemsStartMs = affectedMediaItemsStartMs;
        this.affectedMediaItemsEndMs = affectedMediaItemsEndMs;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void update() {
        // The manager is fetched once per run rather than once per item, so the same instance
        // answers every type check.
        final AutoSaveManager autoSaveManager = autoSaveManagerProvider.get();
        final List<MediaItem> reset = new ArrayList<>();
        // The state changes only on the loaded objects here; nothing reaches storage until
        // saveMergedFields runs below.
        for (MediaItem item : mediaItemDao.getItemsBySyncState(SyncState.SKIPPED).getMediaItems()) {
            final long added = item.getDateAddedMs();
            // Both conditions must hold: an item inside the window whose type has auto-save off
            // stays SKIPPED.
            if (added >= affectedMediaItemsStartMs && added <= affectedMediaItemsEndMs
                    && autoSaveManager.isAutoSaveEnabled(item.getType())) {
                item.setSyncState(SyncState.NOT_SYNCED);
                reset.add(item);
            }
        }
        // With no matches the save and the metric are skipped, but the log line below still runs
        // and reports 0.
        if (!reset.isEmpty()) {
            mediaItemDao.saveMergedFields(reset, true);
            componentProfiler.trackEvent(MetricsEvent.SkippedItemsReset, null, reset.size());
        }
        logger.i(TAG, "Items given back to the uploads: " + reset.size());
    }
}
