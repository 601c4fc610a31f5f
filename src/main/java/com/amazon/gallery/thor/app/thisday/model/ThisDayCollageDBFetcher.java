/*
 * Finds the node ids of synced, owned and non-hidden media items taken on a given day and month in
 * any year. It builds one content query on the dedupe media URI, runs it through
 * DataManager.getData and reads each returned cursor into a set of node_id strings. Nothing is
 * queried until the returned Observable is subscribed. Each cursor is closed once it has been
 * read, even when reading fails.
 */
package com.amazon.gallery.thor.app.thisday.model;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.cds.CDSUtil;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

/**
 * Class responsible for fetching node ids from the DB for the This Day feature.
 */

public class ThisDayCollageDBFetcher {

    /**
     * Both columns are fetched, but the mapping step reads only node_id.
     */
    public static final String [] THIS_DAY_NODES_PROJECTION = {
            "_id",
            "node_id"
    };

    public final DataManager dataManager;

    public ThisDayCollageDBFetcher(final DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The month is scaled by 100 and the day is added with no zero padding, so March 7 gives "307"
     * and December 25 gives "1225".
     */
    public Observable<Set<String>> computeValidNodes(int day, int month) {
        // monthDay is stored as mmdd
        String monthDay = String.valueOf(month * 100 + day);
        MediaContentConfiguration config =
                new MediaContentConfiguration.Builder()
                        .withProjection(THIS_DAY_NODES_PROJECTION)
                        .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                        .appendWhere("sync_state", SyncState.SYNCED.value)
                        .withSortType(MediaItemSortType.TIME_STAMP_DESC)
                        .appendWhere("yours", 1)
                        .appendWhere("hidden", 0)
                        .appendWhere("month_day", monthDay)
                        .build();
        // The config is wrapped in an Observable so the query runs on subscription, and each
        // cursor that getData emits is mapped to its own set.
        return Observable.just(config)
                .flatMap(dataManager::getData)
                .map(cursor -> {
                    // A HashSet drops duplicate node ids but does not keep the TIME_STAMP_DESC
                    // order of the query.
                    Set<String> nodeIds = new HashSet<>();
                    int nodeIdColumn = -1;
                    try {
                        nodeIdColumn = cursor.getColumnIndex("node_id");
                        while (cursor != null && cursor.moveToNext()) {
                            String nodeId = cursor.getString(nodeIdColumn);
                            // Rows without a node id are skipped, so the set holds only non-null
                            // ids.
                            if (nodeId != null) {
                                nodeIds.add(nodeId);
                            }
                        }
                    } finally {
                        // The finally block closes the cursor even when reading a row throws.
                        CDSUtil.closeCursorQuietly(cursor);
                    }
                    return nodeIds;
                });
    }

}
