/*
 * Gives cloud media items an identity by node id and builds them from a metadata cursor row.
 * getMediaItemFromCursor picks the photo or video subclass from the is_video column and fills the
 * common fields. It then fills dimensions, and for videos the duration, from type-specific
 * columns. equals and hashCode agree on node id, so items can serve as set or map keys.
 */
package com.amazon.bueller.photos.metadata.model;

import android.database.Cursor;

import com.amazon.bueller.photos.metadata.ContentCursorUtils;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

/**
 * <p>
 *     Represents a media item in Amazon's cloud.
 * </p>
 */
public abstract class MediaItemBean extends MediaItemBeanImpl {

    public int hashCode() {
        return this.nodeId != null ? this.nodeId.hashCode() : 0;
    }

    /**
     * Classes must match exactly, so a PhotoBean and a VideoBean with the same node id are
     * unequal, while two items of one class with null node ids compare equal.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null) {
            result = false;
        } else if (getClass() != o.getClass()) {
            result = false;
        } else {
            MediaItemBean that = (MediaItemBean) o;
            result = (this.nodeId != null ? this.nodeId.equals(that.nodeId) : that.nodeId == null);
        }
        return result;
    }

    public static MediaItem getMediaItemFromCursor(Cursor cursor) {
        final MediaItem mediaItem;

        // The subclass chosen here decides getType, which the later switch relies on to pick the
        // image or video columns.
        if (MixtapeCursorUtils.getBooleanFromCursor(cursor, "is_video")) {
            mediaItem = new VideoBean();
        } else {
            mediaItem = new PhotoBean();
        }

        mediaItem.setName(MixtapeCursorUtils.getStringFromCursor(cursor, "name"));
        mediaItem.setNodeId(MixtapeCursorUtils.getStringFromCursor(cursor, "node_id"));
        mediaItem.setMIMEType(MixtapeCursorUtils.getStringFromCursor(cursor, "content_type"));

        final long size = cursor.getLong(cursor.getColumnIndex("content_size"));
        mediaItem.getMetadata().put("size", Long.toString(size));

        mediaItem.setAssetHash(cursor.getInt(cursor.getColumnIndex("content_version")));

        // A null sort date is passed on as null instead of being read as a string, and the one
        // parsed value serves as both the created and the taken time.
        final int contentSortDateColumn = cursor.getColumnIndex("content_sort_date");
        final String utcDateStr = !cursor.isNull(contentSortDateColumn) ? cursor.getString(contentSortDateColumn) : null;
        final long utcDate = ContentCursorUtils.getUnixTimestamp(utcDateStr);
        mediaItem.setDateCreatedMs(utcDate);
        mediaItem.setDateTakenMs(utcDate);

        final int createdDateColumn = cursor.getColumnIndex("created_date");
        final String createdDateStr = !cursor.isNull(createdDateColumn) ? cursor.getString(createdDateColumn) : null;
        final long createdDate = ContentCursorUtils.getUnixTimestamp(createdDateStr);
        mediaItem.setDateAddedMs(createdDate);

        switch (mediaItem.getType()) {
            case PHOTO:
                mediaItem.setWidth(cursor.getInt(cursor.getColumnIndex("image_width")));
                mediaItem.setHeight(cursor.getInt(cursor.getColumnIndex("image_height")));
                break;
            // The duration column holds fractional seconds and the cast truncates, so 2.5 gives
            // 2500 ms and 1.2345 gives 1234 ms.
            case VIDEO:
                mediaItem.setWidth(cursor.getInt(cursor.getColumnIndex("video_width")));
                mediaItem.setHeight(cursor.getInt(cursor.getColumnIndex("video_height")));
                // seconds to milliseconds
                final long videoDuration = (long) (1000d * cursor.getDouble(cursor.getColumnIndex("video_duration")));
                ((Video) mediaItem).setDuration(videoDuration);
                break;
        }

        mediaItem.setFavorite(MixtapeCursorUtils.getBooleanFromCursor(cursor, "favorite"));

        return mediaItem;
    }

}
