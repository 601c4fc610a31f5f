/*
 * Reads and maps the video rows of the external media store. retrieveContentNewerThan picks the
 * video columns and passes them, with the time, to the inherited query. mediaItemFromCursor turns
 * one cursor row into a video item. Counting and folder deletes pass this table's URI, and for
 * deletes the BUCKET_ID column, to inherited methods.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.model.tags.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The videos of the media store.
 */
public class MediaStoreVideoHelper extends AbstractMediaStoreHelper {

    static final Uri mediaStoreUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    @Override
    protected final Uri getMediaStoreUri() {
        return mediaStoreUri;
    }

    @Override
    protected final MediaType getMediaType() {
        return MediaType.VIDEO;
    }

    @Override
    protected final Map<Tag, List<MediaItem>> retrieveContentNewerThan(final long timeAdded) {
        // Width and height are not named here; mediaItemFromCursor reads them only when the final
        // projection has them, and otherwise sets 0.
        final List<String> mediaColumns = new ArrayList<String>(Arrays.asList(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        return retrieveContentNewThan(mediaStoreUri, timeAdded, getProjectedColumns(mediaColumns));
    }

    @Override
    public final int getMediaStoreItemCount() {
        return getMediaStoreItemCount(mediaStoreUri);
    }

    @Override
    protected final MediaItem mediaItemFromCursor(final Cursor cursor) {
        // _ID, DATA and DATE_ADDED are required, since getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing column. The other columns are optional and go
        // through -1 checks.
        final long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        final String localPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // The media store keeps DATE_ADDED in seconds, so multiplying by 1000 gives ms; 1500
        // becomes 1,500,000.
        final long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)) * 1000;
        final int dateTakenColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
        final int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        final int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
        final int widthColumn = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
        final int heightColumn = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);
        // DATE_TAKEN is already in ms; a missing column gives 0.
        final long dateTakenMs = dateTakenColumn != -1 ? cursor.getLong(dateTakenColumn) : 0L;

        final File videoFile = new File(localPath);
        final MediaItem mediaItem = mediaItemDao.create(MediaType.VIDEO);
        mediaItem.setObjectId(new ObjectID(1, videoId));
        mediaItem.setName(videoFile.getName());
        mediaItem.setLocalPath(localPath);
        mediaItem.setWidth(widthColumn != -1 ? cursor.getInt(widthColumn) : 0);
        mediaItem.setHeight(heightColumn != -1 ? cursor.getInt(heightColumn) : 0);
        mediaItem.setDateTakenMs(dateTakenMs);
        mediaItem.setDateCreatedMs(dateTakenMs);
        // File.lastModified and length return 0 when the file does not exist, so a row whose file
        // is gone still yields an item.
        mediaItem.setDateModifiedMs(videoFile.lastModified());
        mediaItem.setDateAddedMs(dateAdded);
        // Falls back to the date added when there is no positive date taken: a date taken of 0
        // with DATE_ADDED 1500 gives a timestamp of 1,500,000.
        mediaItem.setTimestampMs(dateTakenMs > 0 ? dateTakenMs : dateAdded);
        mediaItem.setSize(videoFile.length());
        if (mimeTypeColumn != -1) {
            mediaItem.setMIMEType(cursor.getString(mimeTypeColumn));
        }
        // The cast relies on mediaItemDao.create(MediaType.VIDEO) returning a Video.
        if (durationColumn != -1) {
            ((Video) mediaItem).setDuration(cursor.getLong(durationColumn));
        }
        mediaItem.setProperties(getMediaProperties(videoFile.getParentFile()));
        // The row URI is the table URI plus "/" and the row id, so id 42 gives the table URI
        // followed by /42.
        mediaItem.getMetadata().put("media-store.uri", mediaStoreUri + "/" + videoId);
        return mediaItem;
    }

    @Override
    public final void deleteFromMediaStoreAndFileSystem(final Tag mediaStoreTag) {
        // Deletes the rows whose BUCKET_ID matches the tag, through the inherited delete.
        deleteFromMediaStoreAndFileSystem(mediaStoreUri, MediaStore.Video.Media.BUCKET_ID, mediaStoreTag);
    }
}
