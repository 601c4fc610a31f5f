/*
 * Reads and changes the Android media store for one media type, while subclasses supply the table
 * uri, the media type and the mapping from a row to an item. Collaborators arrive through setters
 * after construction, and most methods need context set first because their queries go through its
 * content resolver. retrieveContentNewThan walks rows added after a time, drops items with no path
 * or an excluded path, and groups the rest under one folder tag per bucket id or parent folder,
 * fetched from or created by tagDao. Other methods count rows under a directory with LIKE
 * patterns, map folders to bucket ids, rewrite paths, delete rows and files, and insert image and
 * video rows.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.file.FileUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagFactory;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The media store helper of one media type (one media store table). Media items are read from
 * rows by the subclass; the items of one folder belong to the folder's LOCAL_FOLDER tag, whose
 * object id is the folder's bucket id.
 */
public abstract class AbstractMediaStoreHelper implements MediaStoreHelper {

    /**
     * Log tag for the warnings written when a file cannot be deleted.
     */
    private static final String TAG = AbstractMediaStoreHelper.class.getName();

    /**
     * No setter checks for null; an unset context makes every resolver call throw a
     * NullPointerException, and only fileUtils is tested before use.
     */
    protected Context context;
    protected TagDao tagDao;
    protected MediaItemDao mediaItemDao;
    protected TagFactory tagFactory;
    protected FreeTime freeTime;
    protected RemovableStorageManager removableStorageManager;
    protected FileUtils fileUtils;
    protected Profiler profiler;

    /**
     * The context, tag DAO and media item DAO setters return this so they can be chained, while
     * the other setters return nothing.
     */
    public AbstractMediaStoreHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public AbstractMediaStoreHelper setTagDao(TagDao tagDao) {
        this.tagDao = tagDao;
        return this;
    }

    public AbstractMediaStoreHelper setMediaItemDao(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
        return this;
    }

    public void setTagFactory(TagFactory tagFactory) {
        this.tagFactory = tagFactory;
    }

    public void setFreeTime(FreeTime freeTime) {
        this.freeTime = freeTime;
    }

    public void setRemovableStorageManager(RemovableStorageManager removableStorageManager) {
        this.removableStorageManager = removableStorageManager;
    }

    public void setFileUtils(FileUtils fileUtils) {
        this.fileUtils = fileUtils;
    }

    public void setProfiler(Profiler profiler) {
        this.profiler = profiler;
    }

    /**
     * @return the media store table of this helper's media type
     */
    protected abstract Uri getMediaStoreUri();

    /**
     * @return this helper's media type
     */
    protected abstract MediaType getMediaType();

    /**
     * @return the items added to the media store after the time, by their folder's tag
     */
    protected abstract Map<Tag, List<MediaItem>> retrieveContentNewerThan(long timeAdded);

    /**
     * Called once per row with the cursor already on that row; retrieveContentNewThan adds tags to
     * the returned item, so its tag collection must be non-null and mutable.
     */
    protected abstract MediaItem mediaItemFromCursor(Cursor cursor);

    /**
     * @return the number of rows of this helper's table
     */
    public abstract int getMediaStoreItemCount();

    protected final ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    /**
     * @return the columns to read: the given ones with the size columns the media store has
     */
    protected final String[] getProjectedColumns(List<String> mediaColumns) {
        // The list is copied, so the caller's list stays as it was; for example, two given columns
        // become four, with width and height added last.
        List<String> columns = new ArrayList<String>(mediaColumns);
        columns.add(MediaStore.MediaColumns.WIDTH);
        columns.add(MediaStore.MediaColumns.HEIGHT);
        return columns.toArray(new String[0]);
    }

    /**
     * timeAdded is in milliseconds, but media store add dates are seconds, hence the division:
     * 1500999 ms becomes 1500, which selects rows added after second 1500. Rows are read oldest
     * first and the map keeps insertion order, so folders come in the order of their first item
     * and each list is ordered by add date.
     */
    protected final Map<Tag, List<MediaItem>> retrieveContentNewThan(Uri uri, long timeAdded, String[] projection) {
        Map<Tag, List<MediaItem>> content = new LinkedHashMap<Tag, List<MediaItem>>();
        Map<String, Tag> tagsByBucket = new HashMap<String, Tag>();
        Cursor cursor = getContentResolver().query(uri, projection, MediaStore.MediaColumns.DATE_ADDED + " > ?",
                new String[]{String.valueOf(timeAdded / 1000)}, MediaStore.MediaColumns.DATE_ADDED + " ASC");
        // A missing cursor gives an empty map, never null.
        if (cursor == null) {
            return content;
        }
        try {
            // getColumnIndex returns -1 when the projection lacks a column; bucket id and name are
            // then treated as null for every row.
            int bucketIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                MediaItem item = mediaItemFromCursor(cursor);
                // Such items are dropped outright and are not grouped under any folder.
                if (item.getLocalPath() == null || isExcluded(item.getLocalPath())) {
                    continue;
                }
                String bucketId = bucketIdColumn != -1 ? cursor.getString(bucketIdColumn) : null;
                String folder = new File(item.getLocalPath()).getParent();
                // The key is the bucket id when there is one, else the parent folder path, so the
                // tag lookup or creation runs once per folder per call.
                String key = bucketId != null ? bucketId : folder;
                Tag tag = tagsByBucket.get(key);
                if (tag == null) {
                    // The label comes from the first row seen for that folder.
                    tag = folderTag(bucketId, folder, bucketNameColumn != -1 ? cursor.getString(bucketNameColumn) : null);
                    tagsByBucket.put(key, tag);
                    content.put(tag, new ArrayList<MediaItem>());
                }
                // The link is made both ways: the item gets the tag, and the tag's list gets the
                // item.
                item.getTags().add(tag);
                content.get(tag).add(item);
            }
        } finally {
            // The cursor is closed even when mediaItemFromCursor throws.
            cursor.close();
        }
        return content;
    }

    /**
     * @return whether files under the path are kept out of the gallery (such as files the app
     * shares itself)
     */
    protected boolean isExcluded(String path) {
        // With no fileUtils set, nothing is excluded.
        return fileUtils != null && fileUtils.isSharedPath(path);
    }

    private Tag folderTag(String bucketId, String folder, String label) {
        // A non-numeric bucket id makes Long.parseLong throw; without a bucket id, the id is built
        // from the folder path instead.
        ObjectID objectId = bucketId != null ? new ObjectID(0L, Long.parseLong(bucketId)) : new ObjectID(folder);
        // A tag that already exists is returned unchanged; its label, path and properties are not
        // refreshed from this row.
        Tag tag = tagDao.getTagById(objectId);
        if (tag == null) {
            tag = tagDao.create(TagType.LOCAL_FOLDER);
            tag.setObjectId(objectId);
            // Without a bucket name, the folder's last path part is used, so a folder ending in
            // /Camera is labelled Camera.
            tag.setLabel(label != null ? label : new File(folder).getName());
            tag.setLocalPath(folder);
            // File.lastModified returns 0 when the folder does not exist.
            tag.setDateCreatedMs(new File(folder).lastModified());
            tag.setProperty(TagProperty.LOCAL);
            if (isCameraDirectory(new File(folder))) {
                tag.setProperty(TagProperty.CAMERA);
            }
        }
        return tag;
    }

    protected static boolean isCameraDirectory(File directory) {
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // This is a plain prefix test on the absolute path against the public DCIM directory; a
        // null directory gives false.
        return directory != null && directory.getAbsolutePath().startsWith(dcim);
    }

    /**
     * @return LOCAL, and CAMERA for an item in the camera's folder
     */
    protected final Set<MediaProperty> getMediaProperties(File directory) {
        // LOCAL is always present; CAMERA is added only under DCIM.
        Set<MediaProperty> properties = new HashSet<MediaProperty>();
        properties.add(CommonMediaProperty.LOCAL);
        if (isCameraDirectory(directory)) {
            properties.add(CommonMediaProperty.CAMERA);
        }
        return properties;
    }

    protected final int getMediaStoreItemCount(Uri uri) {
        // Only the _ID column is fetched, since only the row count is used; a missing cursor
        // counts as 0.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private long count(String selection, String[] args) {
        Cursor cursor = getContentResolver().query(getMediaStoreUri(), new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Override
    public long getMediaStoreItemCount(List<MediaType> mediaTypes) {
        // Gives 0 when the list does not hold this helper's type, so each helper reports only its
        // own type.
        return mediaTypes.contains(getMediaType()) ? getMediaStoreItemCount() : 0;
    }

    @Override
    public long getMediaStoreItemCount(List<MediaType> mediaTypes, String directory) {
        if (!mediaTypes.contains(getMediaType())) {
            return 0;
        }
        // The pattern dir/% matches files at any depth, for example both dir/a.jpg and
        // dir/x/b.jpg.
        return count(MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{directory + "/%"});
    }

    @Override
    public long getMediaStoreItemCountExcludingNestedFolders(List<MediaType> mediaTypes, String directory) {
        if (!mediaTypes.contains(getMediaType())) {
            return 0;
        }
        // The NOT LIKE dir/%/% pattern drops paths with a further separator after dir, so
        // dir/a.jpg counts and dir/x/b.jpg does not.
        return count(MediaStore.MediaColumns.DATA + " LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?",
                new String[]{directory + "/%", directory + "/%/%"});
    }

    @Override
    public Map<String, ObjectID> getTagIdByPath(String path) {
        return getTagIdByPath(getMediaStoreUri(), path);
    }

    protected final Map<String, ObjectID> getTagIdByPath(Uri uri, String path) {
        // Maps each folder under path, at any depth, to an id built from its bucket id; the first
        // row with a bucket id wins, and rows whose bucket id is null are skipped.
        Map<String, ObjectID> tags = new HashMap<String, ObjectID>();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID},
                MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{path + "/%"}, null);
        if (cursor == null) {
            return tags;
        }
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order, data path then bucket id.
                String folder = new File(cursor.getString(0)).getParent();
                if (!tags.containsKey(folder) && !cursor.isNull(1)) {
                    tags.put(folder, new ObjectID(0L, cursor.getLong(1)));
                }
            }
        } finally {
            cursor.close();
        }
        return tags;
    }

    @Override
    public void updateMediaStorePath(String oldPath, String newPath) {
        Cursor cursor = getContentResolver().query(getMediaStoreUri(), new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{oldPath + "/%"}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                // The prefix is swapped: with oldPath /a/b, newPath /a/z and row /a/b/c.jpg, the
                // stored path becomes /a/z/c.jpg. Only media store rows change here, one update
                // per row by its id; files are not moved.
                values.put(MediaStore.MediaColumns.DATA, newPath + cursor.getString(1).substring(oldPath.length()));
                getContentResolver().update(getMediaStoreUri(), values, MediaStore.MediaColumns._ID + " = ?",
                        new String[]{String.valueOf(cursor.getLong(0))});
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void deleteFromMediaStoreAndFileSystem(List<MediaItem> items) {
        deleteFromMediaStoreAndFileSystem(getMediaStoreUri(), items);
    }

    protected final void deleteFromMediaStoreAndFileSystem(Uri uri, List<MediaItem> items) {
        for (MediaItem item : items) {
            String path = item.getLocalPath();
            // Items of another type are skipped, so each helper removes only its own type from a
            // mixed list.
            if (path == null || item.getType() != getMediaType()) {
                continue;
            }
            // The row is deleted before the file; a file that cannot be deleted is only logged,
            // and a file that is already gone is not treated as an error.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                GLogger.w(TAG, "Could not delete %s", path);
            }
        }
    }

    /**
     * Deletes the files and media store rows whose column (such as the bucket id) is the tag's id.
     */
    protected final void deleteFromMediaStoreAndFileSystem(Uri uri, String column, Tag mediaStoreTag) {
        // The tag id's least significant bits are the value matched against the column, for
        // example a bucket id.
        String[] args = {String.valueOf(mediaStoreTag.getObjectId().getLeastSignificantBits())};
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, column + " = ?", args, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    File file = new File(cursor.getString(0));
                    if (file.exists() && !file.delete()) {
                        GLogger.w(TAG, "Could not delete %s", file);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // The rows are deleted in one statement after the files, and this happens even when the
        // query returned no cursor.
        getContentResolver().delete(uri, column + " = ?", args);
    }

    @Override
    public Uri addImageToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                                    String mimeType, int orientation) {
        ContentValues values = fileValues(file, title, width, height, dateTakenMs, mimeType);
        values.put(MediaStore.Images.Media.ORIENTATION, orientation);
        // This uses the context passed in, not the field, and always writes to the images table
        // whatever this helper's type; insert returns the new row's uri.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri addVideoToMediaStore(Context context, File file, String title, int width, int height, long dateTakenMs,
                                    String mimeType, long durationMs) {
        ContentValues values = fileValues(file, title, width, height, dateTakenMs, mimeType);
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri addEditedImageToMediaStore(Context context, Uri originalUri, File editedFile) {
        // An edited image is stored as a JPEG named after its file, with width, height and
        // orientation 0 and the current time as date taken.
        return addImageToMediaStore(context, editedFile, editedFile.getName(), 0, 0, System.currentTimeMillis(), "image/jpeg", 0);
    }

    private static ContentValues fileValues(File file, String title, int width, int height, long dateTakenMs, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // File.length gives 0 for a missing file.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTakenMs);
        // The date taken stays in milliseconds, while the add date is stored in seconds, the unit
        // that retrieveContentNewThan compares against.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        return values;
    }
}
