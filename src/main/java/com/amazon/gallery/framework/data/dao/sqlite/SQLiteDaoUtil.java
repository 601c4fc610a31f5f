/*
 * Converts cursor rows of media_item, tag and the re-update table into model objects, and builds
 * the placeholder lists and JSON strings that queries and writes use. Every column is read through
 * getLong or getString, which return a fallback when the column is missing from the projection or
 * is NULL. Because of this, partial projections and joined rows yield objects with default values
 * instead of errors. Media items and tags are created through the given DAO, so each gets the
 * concrete class that DAO makes.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.utils.DaoUtils;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.reupdate.GalleryReUpdateNode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns rows of the gallery database into model objects.
 */
public final class SQLiteDaoUtil {

    /**
     * One shared instance reads the tag property columns of every tag row.
     */
    private static final TagPropertyDao TAG_PROPERTY_DAO = new TagPropertyDao();

    private SQLiteDaoUtil() {
    }

    /**
     * @return "?,?,?" with one placeholder per argument
     */
    public static String getParameterListStringForArgumentList(int count) {
        // Two characters per placeholder leaves room for the commas. For count 3 the loop appends
        // ?, then ,? twice, giving ?,?,?.
        StringBuilder builder = new StringBuilder(count * 2);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('?');
        }
        return builder.toString();
    }

    /**
     * Builds the media item of the cursor's current row of media_item, as the DAO creates it.
     */
    public static MediaItem itemFromCursor(Cursor cursor, final MediaItemDao mediaItemDao) {
        // DaoUtils reads the base columns and asks the DAO for a bean of the row's media type. The
        // cast below requires the DAO's create to return MediaItemBeanImpl objects.
        MediaItem item = DaoUtils.itemFromCursor(cursor, mediaType -> (MediaItemBeanImpl) mediaItemDao.create(mediaType), null);
        MediaItemBeanImpl bean = (MediaItemBeanImpl) item;
        bean.setNodeId(getString(cursor, "node_id", null));
        bean.setDateCreatedUTCMs(getLong(cursor, "date_created_utc", 0L));
        bean.setSize(getLong(cursor, "size", 0L));
        bean.setCloudSize(getLong(cursor, "cloud_size", 0L));
        // 0/1 flags become booleans by comparing with 1, so any other stored number reads as
        // false.
        bean.setHidden(getLong(cursor, "hidden", 0L) == 1L);
        bean.setFavorite(getLong(cursor, "favorite", 0L) == 1L);
        // The -1 fallback for a missing or NULL column matches the schema's default for no archive
        // owner.
        bean.setFamilyArchiveOwner((int) getLong(cursor, "family_archive_owner", -1L));
        bean.setVisualDigest(getString(cursor, "visual_digest", null));
        bean.setFullMd5(getString(cursor, "full_md5", null));
        bean.setOwnerId(getString(cursor, "owner_id", null));
        bean.setSharedById(getString(cursor, "shared_by_id", null));
        bean.setInSharedAlbum(getLong(cursor, "in_shared_album", 0L) == 1L);
        bean.setEventId(getLong(cursor, "event_id", 0L));
        // metadata holds one JSON object. Each key is copied into the bean's map through
        // getString, which turns a non-string value into its text.
        String metadata = getString(cursor, "metadata", null);
        if (metadata != null) {
            try {
                JSONObject json = new JSONObject(metadata);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    bean.getMetadata().put(key, json.getString(key));
                }
            } catch (JSONException e) {
                // A malformed value leaves the metadata empty.
            }
        }
        // Mirrors the stored favorite flag into the property set, so the FAVORITE property follows
        // the column.
        if (bean.isFavorite()) {
            bean.getProperties().add(CommonMediaProperty.FAVORITE);
        }
        return item;
    }

    /**
     * Builds the tag of the cursor's current row of the tag table, as the DAO creates it.
     */
    public static Tag itemFromCursor(Cursor cursor, TagDao tagDao) {
        // The type column selects the TagType constant, and the tag DAO creates the matching
        // object, which must be a TagSqliteImpl for the setters below.
        TagType type = DaoUtils.getEnumFromCursor(TagType.values(), cursor, "type");
        TagSqliteImpl tag = (TagSqliteImpl) tagDao.create(type);
        tag.setId(getLong(cursor, "id", 0L));
        tag.setObjectId(new ObjectID(getLong(cursor, "object_id_hi", 0L), getLong(cursor, "object_id_low", 0L)));
        tag.setNodeId(getString(cursor, "node_id", null));
        tag.setLabel(getString(cursor, "label", null));
        tag.setLocalPath(getString(cursor, "local_path", null));
        tag.setDateCreatedMs(getLong(cursor, "date_created", 0L));
        tag.setSortDateMs(getLong(cursor, "sort_date", 0L));
        tag.setHasSortDate(getLong(cursor, "has_sort_date", 0L) == 1L);
        tag.setTimestampMs(getLong(cursor, "time_stamp", 0L));
        tag.setMediaItemsSyncVersion((int) getLong(cursor, "media_items_sync_version", 0L));
        tag.setTagSyncVersion((int) getLong(cursor, "tag_sync_version", 0L));
        tag.setDatabaseVersion((int) getLong(cursor, "database_version", 0L));
        tag.setCoverVersion((int) getLong(cursor, "cover_version", 0L));
        tag.setOwnerId(getString(cursor, "owner_id", null));
        // count is not a column of the tag table. It is read only when a query supplies a column
        // of that name, and falls back to 0 otherwise.
        tag.setCount((int) getLong(cursor, "count", 0L));
        // valid falls back to true when absent, matching the schema's DEFAULT 1.
        tag.setValid(getLong(cursor, "valid", 1L) == 1L);
        tag.setShared(getLong(cursor, "shared", 0L) == 1L);
        // The cover is set only when both halves are present and not NULL, so a tag without a
        // cover keeps a null cover id instead of one built from zeros.
        int coverLow = cursor.getColumnIndex("cover_id_low");
        int coverHigh = cursor.getColumnIndex("cover_id_high");
        if (coverLow != -1 && coverHigh != -1 && !cursor.isNull(coverLow) && !cursor.isNull(coverHigh)) {
            tag.setCoverId(new ObjectID(cursor.getLong(coverHigh), cursor.getLong(coverLow)));
        }
        // Reads the property columns that GalleryDBOpenHelper appends to the tag table.
        TAG_PROPERTY_DAO.readTagProperties(cursor, tag);
        return tag;
    }

    /**
     * Builds the re-update node of the cursor's current row of the re-update table.
     */
    public static GalleryReUpdateNode itemFromCursor(Cursor cursor) {
        GalleryReUpdateNode node = new GalleryReUpdateNode();
        // Text fields fall back to empty strings, while file_path falls back to null.
        node.setId(getString(cursor, "node_id", ""));
        node.setMd5(getString(cursor, "md5", ""));
        node.setRequestedTimestamp(getString(cursor, "request_timestamp", ""));
        node.setType(getString(cursor, "type", ""));
        GalleryReUpdateNode.Status[] statuses = GalleryReUpdateNode.Status.values();
        // status holds an ordinal of GalleryReUpdateNode.Status. A value outside the constants,
        // such as 7 when there are fewer than eight, leaves the node's status unchanged.
        int status = (int) getLong(cursor, "status", 0L);
        if (status >= 0 && status < statuses.length) {
            node.setStatus(statuses[status]);
        }
        node.setFilePath(getString(cursor, "file_path", null));
        node.setBytesSent(getLong(cursor, "bytes_sent", 0L));
        node.setBytesReceived(getLong(cursor, "bytes_received", 0L));
        node.setRetryCount((int) getLong(cursor, "retry_count", 0L));
        return node;
    }

    public static List<MediaItem> cursorToMediaItemsList(Cursor cursor, MediaItemDao mediaItemDao) {
        // Sized from the cursor's row count. moveToFirst returns false on an empty cursor, which
        // gives an empty list. The cursor stays open for the caller to close.
        List<MediaItem> items = new ArrayList<MediaItem>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                items.add(itemFromCursor(cursor, mediaItemDao));
            } while (cursor.moveToNext());
        }
        return items;
    }

    static String toJson(Map<String, String> map) {
        // Null and empty maps are both stored as NULL, so either one reads back as no metadata.
        return map == null || map.isEmpty() ? null : new JSONObject(map).toString();
    }

    private static long getLong(Cursor cursor, String column, long fallback) {
        // getColumnIndex returns -1 when the projection lacks the column, and the fallback covers
        // that case as well as NULL.
        int index = cursor.getColumnIndex(column);
        return index == -1 || cursor.isNull(index) ? fallback : cursor.getLong(index);
    }

    private static String getString(Cursor cursor, String column, String fallback) {
        int index = cursor.getColumnIndex(column);
        return index == -1 || cursor.isNull(index) ? fallback : cursor.getString(index);
    }
}
