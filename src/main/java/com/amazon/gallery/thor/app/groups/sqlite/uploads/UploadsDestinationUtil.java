/*
 * Records which local file paths are to be added to which destinations, and the status of each
 * addition, in the uploads_destination table. Every query and write is limited to the action type
 * given at construction. Callers insert path and destination pairs, move each pair through
 * statuses with updateUploadsDestination, and read them back grouped by status, by path or as the
 * set of destinations. Rows are removed by destination prefix or by path. Bulk inserts and
 * removals go through a single-thread executor and return at once, while reads, single updates and
 * single-path removal run on the calling thread.
 */
package com.amazon.gallery.thor.app.groups.sqlite.uploads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.UploadsDestinationKeys.ActionStatus;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.UploadsDestinationKeys.ActionType;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UploadsDestinationUtil {
    public final ContentResolver contentResolver;
    /**
     * Runs the queued bulk writes one at a time in submission order. The synchronous calls below
     * do not pass through it, so they can interleave with queued work.
     */
    public final ExecutorService singleThreadExecutor;
    /**
     * Fixed per instance; its value, as text, is part of every selection used here.
     */
    public final ActionType actionType;


    public UploadsDestinationUtil(ContentResolver contentResolver, ActionType actionType) {
        this.contentResolver = contentResolver;
        this.actionType = actionType;
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Selection arguments are strings, so ADD_TO_GROUP becomes "0" and ADD_TO_ALBUM becomes "1".
     */
    public String getActionTypeValue() {
        return String.valueOf(actionType.value);
    }

    /**
     * Matches by prefix: the id gets a trailing '%' and is compared with LIKE, so "abc" also
     * matches "abc1" and "abcd", and any '%' or '_' inside the id acts as a wildcard. Matching
     * file paths are sorted into three sets by status. A path shared by several matched
     * destinations therefore appears once per status, but it can appear in two lists when those
     * destinations hold different statuses.
     */
    public GroupUploadStatusTracker getGroupUploadStatusTrackerForDestination(String destinationId) {
        Cursor uploadDestinationCursor = null;
        try {
            uploadDestinationCursor = contentResolver.query(
                UploadsDestinationProviderComponent.CONTENT_URI,
                UploadsDestinationKeys.ALL_COLUMNS,
                UploadsDestinationKeys.DESTINATION_ID + " LIKE ? AND " +
                    UploadsDestinationKeys.ACTION_TYPE + " = ?",
                new String[]{destinationId + '%', getActionTypeValue()},
                null);

            if (uploadDestinationCursor != null) {
                final Set<String> notAdded = new HashSet<>(uploadDestinationCursor.getCount());
                final Set<String> added = new HashSet<>(uploadDestinationCursor.getCount());
                final Set<String> addFailed = new HashSet<>(uploadDestinationCursor.getCount());

                while (uploadDestinationCursor.moveToNext()) {
                    int statusColumnIndex = uploadDestinationCursor.getColumnIndex(
                        UploadsDestinationKeys.ACTION_STATUS);
                    // An unknown stored status throws IllegalStateException out of this method,
                    // and the finally block still closes the cursor.
                    ActionStatus status = ActionStatus.valueOf(
                        uploadDestinationCursor.getInt(statusColumnIndex));

                    int filePathColumnIndex = uploadDestinationCursor.getColumnIndex(
                        UploadsDestinationKeys.FILE_PATH);
                    String filePath = uploadDestinationCursor.getString(filePathColumnIndex);
                    switch (status) {
                        case NOT_ADDED:
                            notAdded.add(filePath);
                            break;
                        case ADDED:
                            added.add(filePath);
                            break;
                        case ADD_FAILED:
                            addFailed.add(filePath);
                            break;
                        default:
                    }
                }

                // The sets are copied into lists, so the order within each list follows hash order
                // rather than cursor order.
                return new GroupUploadStatusTracker(
                    Lists.newArrayList(notAdded),
                    Lists.newArrayList(added),
                    Lists.newArrayList(addFailed));
            }
        } finally {
            CDSUtil.closeCursorQuietly(uploadDestinationCursor);
        }
        // Reached only when the query returns no cursor; an empty cursor instead yields three
        // empty lists above.
        return new GroupUploadStatusTracker(
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList());
    }

    /**
     * Exact match on the path. The ids come back in cursor order, and because path and destination
     * form the table's key, none repeat.
     */
    public List<String> getDestinationIdsForUploads(String localPath) {
        Cursor destinationIdCursor = null;
        try {
            destinationIdCursor = contentResolver.query(
                UploadsDestinationProviderComponent.CONTENT_URI,
                UploadsDestinationKeys.ALL_COLUMNS,
                UploadsDestinationKeys.FILE_PATH + " = ? AND " +
                    UploadsDestinationKeys.ACTION_TYPE + " = ?",
                new String[]{
                    localPath,
                    getActionTypeValue()
                },
                null);

            if (destinationIdCursor != null) {
                final List<String> destinationIds = new ArrayList<>(destinationIdCursor.getCount());
                while (destinationIdCursor.moveToNext()) {
                    int destinationIdColumnIndex = destinationIdCursor.getColumnIndex(
                        UploadsDestinationKeys.DESTINATION_ID);
                    destinationIds.add(destinationIdCursor.getString(destinationIdColumnIndex));
                }
                return destinationIds;
            }
        } finally {
            CDSUtil.closeCursorQuietly(destinationIdCursor);
        }
        return Collections.emptyList();
    }

    /**
     * Collected into a set because a destination with several paths has one row per path. A null
     * cursor gives an empty set.
     */
    public Set<String> getAllDestinationIds() {
        Cursor destinationIdCursor = null;
        try {
            destinationIdCursor = contentResolver.query(
                UploadsDestinationProviderComponent.CONTENT_URI,
                new String[]{UploadsDestinationKeys.DESTINATION_ID},
                UploadsDestinationKeys.ACTION_TYPE + " = ?",
                new String[]{getActionTypeValue()},
                null);

            if (destinationIdCursor != null) {
                final Set<String> destinationIds = new HashSet<>(destinationIdCursor.getCount());
                while (destinationIdCursor.moveToNext()) {
                    int destinationIdColumnIndex = destinationIdCursor.getColumnIndex(
                        UploadsDestinationKeys.DESTINATION_ID);
                    destinationIds.add(destinationIdCursor.getString(destinationIdColumnIndex));
                }
                return destinationIds;
            }
        } finally {
            CDSUtil.closeCursorQuietly(destinationIdCursor);
        }
        return Collections.emptySet();
    }

    /**
     * Queues an upsert with status NOT_ADDED for every destination and path pair, so 2
     * destinations and 3 paths give 6 calls. Pairs that already exist are reset to NOT_ADDED.
     */
    public void insertUploadsDestination(List<String> destinationIds, List<String> localPaths) {
        singleThreadExecutor.execute(() -> {
            for (String destinationId : destinationIds) {
                for (String localPath : localPaths) {
                    // String.valueOf turns a null path into the text "null" rather than failing.
                    updateUploadsDestination(destinationId, String.valueOf(localPath),
                        ActionStatus.NOT_ADDED);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It queries for a row with this path, destination and action
     * type, then inserts when none is found and updates the row otherwise.
     */
    public void updateUploadsDestination(String destinationId, String localPath, ActionStatus status) {
            ContentValues cv = new ContentValues();
            cv.put(UploadsDestinationKeys.DESTINATION_ID, destinationId);
            cv.put(UploadsDestinationKeys.FILE_PATH, localPath);
            cv.put(UploadsDestinationKeys.ACTION_TYPE, getActionTypeValue());

            // A null status is written as NOT_ADDED.
            if (status == null) {
                status = ActionStatus.NOT_ADDED;
            }
            cv.put(UploadsDestinationKeys.ACTION_STATUS, status.value);

            Cursor uploadDestinationCursor = null;
            try {
                uploadDestinationCursor = contentResolver.query(
                    UploadsDestinationProviderComponent.CONTENT_URI,
                    UploadsDestinationKeys.ALL_COLUMNS,
                    UploadsDestinationKeys.FILE_PATH + " = ? AND " +
                        UploadsDestinationKeys.DESTINATION_ID + " = ? AND " +
                        UploadsDestinationKeys.ACTION_TYPE + " = ?" ,
                    new String[]{localPath, destinationId, getActionTypeValue()},
                    null);

                // A null cursor is treated like an empty one and leads to an insert.
                if (uploadDestinationCursor == null || uploadDestinationCursor.getCount() == 0) {
                    contentResolver.insert(UploadsDestinationProviderComponent.CONTENT_URI, cv);
                } else {
                    // The update uses the same three-column match as the query and rewrites all
                    // four columns, of which only the status can differ.
                    contentResolver.update(
                        UploadsDestinationProviderComponent.CONTENT_URI,
                        cv,
                        UploadsDestinationKeys.FILE_PATH + " = ? AND " +
                            UploadsDestinationKeys.DESTINATION_ID + " = ? AND " +
                            UploadsDestinationKeys.ACTION_TYPE + " = ?",
                        new String[]{
                            localPath,
                            destinationId,
                            getActionTypeValue()
                        });
                }
            } finally {
                CDSUtil.closeCursorQuietly(uploadDestinationCursor);
            }
    }

    /**
     * Queued delete using the same prefix LIKE match as getGroupUploadStatusTrackerForDestination,
     * so it also removes the rows of every destination whose id starts with this one.
     */
    public void removeUploadsDestination(String destinationId) {
        singleThreadExecutor.execute(() -> {
            contentResolver.delete(
                UploadsDestinationProviderComponent.CONTENT_URI,
                UploadsDestinationKeys.DESTINATION_ID + " LIKE ? AND " +
                    UploadsDestinationKeys.ACTION_TYPE + " = ?",
                new String[]{destinationId + '%', getActionTypeValue()});
        });
    }

    /**
     * Synchronous exact-path delete for this action type; removeUploadsLocalPaths calls it on the
     * worker thread.
     */
    public void removeUploadsLocalPath(String localPath) {
        contentResolver.delete(
            UploadsDestinationProviderComponent.CONTENT_URI,
            UploadsDestinationKeys.FILE_PATH + " = ? AND " +
                UploadsDestinationKeys.ACTION_TYPE + " = ?",
            new String[]{localPath, getActionTypeValue()});
    }

    /**
     * Queues one delete per path, run in list order on the worker thread after any earlier queued
     * writes.
     */
    public void removeUploadsLocalPaths(List<String> localPaths) {
        singleThreadExecutor.execute(() -> {
            for (String localPath : localPaths) {
                removeUploadsLocalPath(localPath);
            }
        });
    }
}
