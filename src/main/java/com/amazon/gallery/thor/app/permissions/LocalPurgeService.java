/*
 * Background job that clears the local fields of each media item row whose local_path is non-null,
 * then notifies observers of the media item URI if any row matched. Work is queued through the
 * static enqueueWork with a fixed job ID and runs on JobIntentService's worker thread. onCreate
 * fetches the DAO before onHandleWork uses it.
 */
package com.amazon.gallery.thor.app.permissions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Local purge service to clear the local fields of all media items that have a local path.
 */
public class LocalPurgeService extends JobIntentService {
    public static final String TAG = LocalPurgeService.class.getName();
    /**
     * String.hashCode of the class name gives the same value on every run, so all work queued for
     * this service shares one job ID.
     */
    public static final int JOB_ID = TAG.hashCode();
    public MediaItemDao mediaItemDao;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaItemDao = PhotosApplication.getAppComponent().getMediaItemDao();
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, LocalPurgeService.class, JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        GLogger.i(TAG, "Running %s.", TAG);
        int localFileCount = 0;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    GalleryInternalContentProvider.MediaItem.CONTENT_URI,
                    GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION,
                    "local_path IS NOT NULL",
                    null,
                    null);
            // A null cursor ends the job after a warning and sends no change notification.
            if (cursor == null) {
                GLogger.w(TAG, "Cursor was null when querying for local content");
                return;
            }
            while (cursor.moveToNext()) {
                // Each row is turned back into a MediaItem so the DAO can clear that item's local
                // fields.
                MediaItem mediaItem = SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
                mediaItemDao.deleteLocalFields(mediaItem, false, true);
                localFileCount++;
            }
        } finally {
            // Closing in finally releases the cursor even when conversion or deletion throws
            // partway through the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Observers are notified only if at least one row was processed; a query that matches zero
        // rows sends nothing.
        if (localFileCount > 0) {
            getContentResolver().notifyChange(GalleryInternalContentProvider.MediaItem.CONTENT_URI, null);
        }
        GLogger.i(TAG, "%s completed.", TAG);
    }
}
