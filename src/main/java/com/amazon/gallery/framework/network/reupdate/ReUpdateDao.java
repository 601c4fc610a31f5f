/*
 * Persists re-update nodes in the local SQLite table described by ReUpdateDbKeys and reads them
 * back. Writes run through DBWriteExecutor and reads through DBReadExecutor on the shared
 * connection manager. Each save first looks up the row by node id, and saveHelper then chooses
 * between update and insert. Single-node reads fill a missing file path from the media item DAO
 * when a local copy exists. Status-filtered reads are exposed as an Observable that queries the
 * table only when subscribed.
 */
package com.amazon.gallery.framework.network.reupdate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.amazon.clouddrive.extended.model.GetReUpdateNodesResponse;
import com.amazon.clouddrive.extended.model.ReUpdateNode;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.DBWriteExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.EditHelper;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;

import io.reactivex.Observable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Data access object to persist and fetch {@link GalleryReUpdateNode} to/from the local data store.
 */
public class ReUpdateDao {
    public static final String TAG = ReUpdateDao.class.getSimpleName();

    public final GalleryDBConnectionManager connectionManager;
    public final MediaItemDao mediaItemDao;

    public ReUpdateDao(final GalleryDBConnectionManager connectionManager,
                       final MediaItemDao mediaItemDao) {
        this.connectionManager = connectionManager;
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * Persist the node information into DB.
     *
     * @param result            contains nodes information to be saved to the DB.
     * @param resetRetryCount   resets the retry count if true. Only to be set true if re-fetching nodes that need re-update.
     * @return changeList marking changes made to resource IDs.
     */
    public ChangeList<GalleryReUpdateNode> saveReUpdateNodesToDb(final GetReUpdateNodesResponse result,
                                                                 final boolean resetRetryCount) {
        // The whole batch is written in one DBWriteExecutor call; postTransaction adds nothing
        // afterwards.
        return new DBWriteExecutor<ChangeList<GalleryReUpdateNode>>() {
            @Override
            public ChangeList<GalleryReUpdateNode> execute(final ReadWriteSQLiteDatabase database) {
                final EditHelper reUpdateEditHelper = ReUpdateDbKeys.getReUpdateEditHelper(database);
                final ChangeList<GalleryReUpdateNode> changes = new ChangeList<>();
                try {
                    for (final ReUpdateNode node : result.getData()) {
                        // A stored row wins over the fetched data: when found, its status,
                        // progress, path and retry count are written back, apart from an optional
                        // retry reset, and the fetched md5, timestamp and type are not applied.
                        final GalleryReUpdateNode dbNode = getGalleryReUpdateNodeFromDb(node.getId());

                        boolean isExist = false;
                        GalleryReUpdateNode galleryNode = dbNode;
                        if (dbNode == null) {
                            // New nodes start with status UNKNOWN, zero progress, zero retries and
                            // no path.
                            galleryNode = new GalleryReUpdateNode(node);
                        } else {
                            isExist = true;

                            if (resetRetryCount) {
                                galleryNode.setRetryCount(0);
                            }
                        }

                        saveHelper(galleryNode, reUpdateEditHelper, changes, isExist);
                    }
                } finally {
                    // Closed in finally so the helper is released even when a save throws, for
                    // example a constraint error rethrown in debug builds.
                    reUpdateEditHelper.close();
                }

                return changes;
            }

            @Override
            public void postTransaction() {
                // Purposely left empty
            }
        }.execute(connectionManager);
    }

    /**
     * Persist the node information into DB.
     *
     * @param node to be saved to the DB.
     * @param changeList to be updated with any changes made to resource IDs.
     */
    public void saveReUpdateNode(final GalleryReUpdateNode node, final ChangeList<GalleryReUpdateNode> changeList) {
        // Uses the same exists-check as the batch save; changeList may be null, in which case no
        // change is recorded.
        new DBWriteExecutor<Void>() {

            @Override
            public Void execute(final ReadWriteSQLiteDatabase database) {
                final EditHelper reUpdateEditHelper = ReUpdateDbKeys.getReUpdateEditHelper(database);
                final boolean isExist = getGalleryReUpdateNodeFromDb(node.getId()) != null;
                saveHelper(node, reUpdateEditHelper, changeList, isExist);
                return null;
            }

        }.execute(connectionManager);
    }

    /**
     * Retrieves ReUpdateNode from the local Data store by single/MULTIPLE Status(es).
     *
     * This provides the observable source of {@link GalleryReUpdateNode}, maintaining the values checkpointed into DB.
     *
     * @param status Varargs. An array or single instance of status to retrieve nodes by.
     * @return observable
     */
    public Observable<GalleryReUpdateNode> getReUpdateNodesByStatus(final GalleryReUpdateNode.Status... status) {
        // Builds one IN clause with a placeholder per requested status and binds each ordinal as a
        // string; for example FAILURE and UNKNOWN give "status IN (?, ?)" with arguments "2" and
        // "0". Nothing runs until subscription, and rows are emitted in cursor order.
        return Observable.create(emitter -> {
            // A null or empty status list completes at once without touching the database, which
            // also avoids indexing args at -1 below.
            if (status == null || status.length == 0) {
                emitter.onComplete();
                return;
            }

            Cursor cursor = null;
            try {
                final StringBuilder selection = new StringBuilder();
                selection.append(ReUpdateDbKeys.STATUS).append(" IN (");
                final String[] args = new String[status.length];
                // The loop stops one short of the end so the last placeholder can be closed with a
                // parenthesis instead of a trailing comma.
                for (int i = 0; i < status.length - 1; i++) {
                    selection.append("?, ");
                    args[i] = Integer.toString(status[i].ordinal());
                }
                selection.append("?)");
                args[status.length - 1] = Integer.toString(status[status.length - 1].ordinal());

                cursor = connectionManager.getReadableConnection().query(ReUpdateDbKeys.DB_REUPDATE_TABLE,
                        null, selection.toString(), args, null,
                        null, null);

                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // emits nothing.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    emitter.onNext(SQLiteDaoUtil.itemFromCursor(cursor));
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                // The cursor is closed whether iteration finished or failed.
                IOUtils.closeQuietly(cursor);
                emitter.onComplete();
            }
        });
    }

    /**
     * Returns the number of nodes left in DB that has not been resolved yet.
     *
     * @return node count.
     */
    public long getRemainingNodes() {
        return new DBReadExecutor<Long>() {

            @Override
            public Long execute(final ReadOnlySQLiteDatabase database) {
                // Counts every row not marked SUCCESS, so CANNOT_UPDATE and FAILURE rows are
                // counted along with UNKNOWN ones.
                final String selection = ReUpdateDbKeys.STATUS + " != ?";
                final String[] selectionArgs = new String[] {Integer.toString(GalleryReUpdateNode.Status.SUCCESS.ordinal())};
                return database.count(ReUpdateDbKeys.DB_REUPDATE_TABLE, selection, selectionArgs);
            }

        }.execute(connectionManager);
    }

    /**
     * If node has a local media item, its path will be set on the node and the saved state will be changed to reflect this.
     *
     * @param reUpdateNode node whose file path is refreshed.
     */
    public void updateFilePath(final GalleryReUpdateNode reUpdateNode) {
        // Only nodes whose media item is local are rewritten; otherwise the stored path is left as
        // it is and nothing is saved.
        final MediaItem item = this.mediaItemDao.getItemByNodeId(reUpdateNode.getId());

        if (MediaItemUtil.isLocalMediaItem(item)) {
            reUpdateNode.setFilePath(item.getLocalPath());
            // A null change list means this save is not recorded in any change list.
            saveReUpdateNode(reUpdateNode, null);

        }
    }

    /**
     * Helper method for both update and save of a ReUpdate node into the ReUpdate table of the local DB.
     */
    public final void saveHelper(final GalleryReUpdateNode galleryNode, final EditHelper helper, final ChangeList<GalleryReUpdateNode> changeList,
            final boolean isExist){

        // Exactly one of update or insert is attempted, based on isExist, which callers derive
        // from a prior lookup by node id.
        final ContentValues values = getReUpdateNodeContentValues(galleryNode);
        if (isExist) {
            final int update;
            try {
                // Updates by node id, the table's primary key, so a successful update touches
                // exactly one row; any other count is logged and not added to the change list.
                update = helper.update(values, galleryNode.getId());
            } catch (SQLiteConstraintException e) {
                // Debug builds rethrow constraint violations; other builds log and skip the node,
                // leaving the change list untouched.
                GLogger.exf(TAG, e, "Exception updating item: %s", galleryNode.getId());
                if (BuildFlavors.isDebug()) {
                    throw e;
                }
                return;
            }

            if (update == 1) {
                if (changeList != null) {
                    changeList.add(galleryNode, ChangeList.ChangeType.MODIFIED);
                }
            } else {
                GLogger.e(TAG, "Failed to update item: %s. update returned: %d", galleryNode.getId(), update);
            }

        } else {
            final long id;
            try {
                // An id of -1 is treated as a failed insert and is only logged.
                id = helper.insert(values);
            } catch (SQLiteConstraintException e) {
                GLogger.exf(TAG, e, "Exception inserting item: %s", galleryNode.getId());
                if (BuildFlavors.isDebug()) {
                    throw e;
                }
                return;
            }

            if (id != -1) {
                if (changeList != null) {
                    changeList.add(galleryNode, ChangeList.ChangeType.ADDED);
                }
            } else {
                GLogger.e(TAG, "Failed to insert item: %s. error: %d", galleryNode.getId(), id);
            }
        }
    }

    /**
     * Returns null when no row matches the id. If the stored path is empty and a local media item
     * exists, the returned node carries that item's path, but it is not written back here; it is
     * persisted only when a caller saves the node.
     */
    public final GalleryReUpdateNode getGalleryReUpdateNodeFromDb(final String id) {
        return new DBReadExecutor<GalleryReUpdateNode>() {

            @Override
            public GalleryReUpdateNode execute(final ReadOnlySQLiteDatabase database) {
                Cursor cursor = null;
                GalleryReUpdateNode reUpdateNode = null;
                try {
                    cursor = database.query(ReUpdateDbKeys.DB_REUPDATE_TABLE,
                        null, ReUpdateDbKeys.ID + " = ?",
                        new String[] {String.valueOf(id)},
                        null, null, null);

                    if (cursor.getCount() == 0) {
                        return null;
                    }

                    cursor.moveToFirst();
                    reUpdateNode = SQLiteDaoUtil.itemFromCursor(cursor);

                    if (StringUtils.isEmpty(reUpdateNode.getFilePath())) {
                        final MediaItem item = mediaItemDao.getItemByNodeId(id);
                        if (MediaItemUtil.isLocalMediaItem(item)) {
                            reUpdateNode.setFilePath(item.getLocalPath());
                        }
                    }

                } finally {
                    IOUtils.closeQuietly(cursor);
                }

                return reUpdateNode;
            }

        }.execute(connectionManager);
    }

    /**
     * Maps every persisted field to its column; status is stored as its ordinal and bytesReceived
     * goes to the TOTAL_BYTES column. A null md5, timestamp or type breaks a NOT NULL column
     * constraint on write, which saveHelper catches.
     */
    public final ContentValues getReUpdateNodeContentValues(final GalleryReUpdateNode galleryNode) {
        final ContentValues values = new ContentValues();
        values.put(ReUpdateDbKeys.ID, galleryNode.getId());
        values.put(ReUpdateDbKeys.MD5, galleryNode.getMd5());
        values.put(ReUpdateDbKeys.REQUEST_TIMESTAMP, galleryNode.getRequestedTimestamp());
        values.put(ReUpdateDbKeys.STATUS, galleryNode.getStatus().ordinal());
        values.put(ReUpdateDbKeys.FILEPATH, galleryNode.getFilePath());
        values.put(ReUpdateDbKeys.BYTES_SENT, galleryNode.getBytesSent());
        values.put(ReUpdateDbKeys.TOTAL_BYTES, galleryNode.getBytesReceived());
        values.put(ReUpdateDbKeys.TYPE, galleryNode.getType());
        values.put(ReUpdateDbKeys.RETRY_COUNT, galleryNode.getRetryCount());
        return values;
    }

}
