/*
 * Adapts the shared MediaStore helper logic to the external images collection: each public method
 * forwards to the base class with the images content URI, and the retrieval method supplies the
 * image columns to project. A cursor row becomes a PHOTO media item, with missing dimensions read
 * from the image file's header and width and height swapped for rotated images.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.amazon.gallery.framework.gallery.lenticular.GalleryLenticularHelper;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * MediaStore helper that works with images only.
 */
public class MediaStoreImageHelper extends AbstractMediaStoreHelper implements MediaStoreHelper {

    private static final String TAG = MediaStoreImageHelper.class.getName();

    /**
     * The same URI scopes every count, query and delete here, and prefixes the per-item
     * "media-store.uri" metadata.
     */
    static final Uri mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private GalleryLenticularHelper lenticularHelper;
    private boolean rewindPhotosEnabled;

    /**
     * Lets the helper split lenticular photos into their frames.
     */
    public final void enableLenticular(final GalleryLenticularHelper lenticularHelper) {
        this.lenticularHelper = lenticularHelper;
    }

    public final void enableRewindPhotos() {
        this.rewindPhotosEnabled = true;
    }

    @Override
    protected final Uri getMediaStoreUri() {
        return mediaStoreUri;
    }

    @Override
    protected final MediaType getMediaType() {
        return MediaType.PHOTO;
    }

    @Override
    protected final Map<Tag, List<MediaItem>> retrieveContentNewerThan(final long timeAdded) {
        // The columns are copied into an ArrayList because the Arrays.asList view has a fixed size
        // and cannot be added to.
        final List<String> mediaColumns = new ArrayList<String>(Arrays.asList(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

        final String[] projectedColumns = getProjectedColumns(mediaColumns);
        return retrieveContentNewThan(mediaStoreUri, timeAdded, projectedColumns);
    }

    @Override
    public final int getMediaStoreItemCount() {
        return getMediaStoreItemCount(mediaStoreUri);
    }

    @Override
    protected final MediaItem mediaItemFromCursor(final Cursor cursor) {
        // _ID, DATA and DATE_ADDED are required and throw if absent; the other lookups use
        // getColumnIndex, which returns -1 when a column is missing.
        final int mediaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        final int orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
        final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        final int dateTakenColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
        final int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
        final int widthColumn = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
        final int heightColumn = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

        final long imageId = cursor.getLong(mediaIdColumn);
        final int orientation = cursor.getInt(orientationColumn);
        final String localPath = cursor.getString(dataColumn);
        final long dateTakenMs = cursor.getLong(dateTakenColumn);
        // date_added is stored in seconds
        final long dateAdded = cursor.getLong(dateAddedColumn) * 1000;

        int width = 0;
        int height = 0;

        // Width and height are read only when both columns exist, otherwise both stay 0 and fall
        // through to the file decode below.
        if (widthColumn != -1 && heightColumn != -1) {
            width = cursor.getInt(widthColumn);
            height = cursor.getInt(heightColumn);
        }

        // The modified time comes from the file system rather than the cursor, and
        // File.lastModified returns 0 if the file does not exist.
        final File imageFile = new File(localPath);
        final long dateModifiedMs = imageFile.lastModified();
        final String name = imageFile.getName();

        // inJustDecodeBounds reads only the header without allocating pixels; if decoding fails,
        // outWidth and outHeight are -1.
        if (width == 0 || height == 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localPath, options);
            width = options.outWidth;
            height = options.outHeight;
        }

        final MediaItem mediaItem = mediaItemDao.create(MediaType.PHOTO);
        mediaItem.setObjectId(new ObjectID(0, imageId));
        mediaItem.setWidth(width);
        mediaItem.setHeight(height);
        mediaItem.setName(name);
        mediaItem.setLocalPath(localPath);
        mediaItem.setDateTakenMs(dateTakenMs);
        // The created date reuses the date taken, since no separate creation column is read.
        mediaItem.setDateCreatedMs(dateTakenMs);
        mediaItem.setDateModifiedMs(dateModifiedMs);
        mediaItem.setOrientation(orientation);
        // Properties depend on the directory holding the image, not on the image itself.
        mediaItem.setProperties(getMediaProperties(imageFile.getParentFile()));
        mediaItem.setDateAddedMs(dateAdded);
        // The stored value is the images URI followed by the row id, for example the base URI plus
        // "/42" for id 42.
        mediaItem.getMetadata().put("media-store.uri", mediaStoreUri + "/" + imageId);

        // For quarter-turn rotations the displayed size is transposed: a 4000x3000 stored image
        // with orientation 90 is recorded as 3000 wide by 4000 high.
        if (orientation == 90 || orientation == 270) {
            mediaItem.setWidth(height);
            mediaItem.setHeight(width);
        }

        return mediaItem;
    }

    @Override
    public final Map<String, ObjectID> getTagIdByPath(final String path) {
        return getTagIdByPath(mediaStoreUri, path);
    }

    @Override
    public final void deleteFromMediaStoreAndFileSystem(final List<MediaItem> items) {
        deleteFromMediaStoreAndFileSystem(mediaStoreUri, items);
    }

    @Override
    public final void deleteFromMediaStoreAndFileSystem(final Tag mediaStoreTag) {
        // Removes every image whose bucket id matches the given tag, that is, a whole folder at
        // once.
        deleteFromMediaStoreAndFileSystem(mediaStoreUri, MediaStore.Images.Media.BUCKET_ID, mediaStoreTag);
    }

}
