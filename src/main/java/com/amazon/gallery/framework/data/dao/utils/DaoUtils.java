/*
 * Maps rows of the media table from an Android Cursor into MediaItem beans, and builds
 * parameterized INSERT and UPDATE SQL strings. itemFromCursor reads the type column first, as an
 * ordinal through getEnumFromCursor. It then asks the supplied factory for a bean of that type and
 * fills the bean column by column. The three-argument overload builds on it to add LOCAL and
 * CAMERA properties from the local path. insertClause delegates to appendIntoClause, while
 * updateClause builds its SET list itself; both leave one ? per field, for the caller to bind in
 * the same order.
 */
package com.amazon.gallery.framework.data.dao.utils;

import android.database.Cursor;
import android.os.Environment;

import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.media.Video;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class DaoUtils {
    /**
     * Extracts a MediaItem from a Cursor object at its current position.
     *
     * @param cursor
     */
    public static MediaItem itemFromCursor(Cursor cursor, MediaItemBeanImplFactory factory) {
        // The type must be read first, because it decides which bean the factory creates and
        // whether the video-only duration column is read at the end.
        MediaType type = DaoUtils.getEnumFromCursor(MediaType.values(), cursor, "type");

        MediaItemBeanImpl media = factory.createImpl(type);
        media.setId(cursor.getInt(cursor.getColumnIndex("id")));
        // An ObjectID is stored split across two long columns, holding its high and low halves.
        media.setObjectId(new ObjectID(cursor.getLong(cursor.getColumnIndex("object_id_hi")),
                cursor.getLong(cursor.getColumnIndex("object_id_low"))));
        media.setAssetHash(cursor.getInt(cursor.getColumnIndex("asset_hash")));
        media.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
        media.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
        media.setName(cursor.getString(cursor.getColumnIndex("name")));
        media.setCaption(cursor.getString(cursor.getColumnIndex("caption")));
        media.setDateCreatedMs(cursor.getLong(cursor.getColumnIndex("date_created")));
        media.setDateAddedMs(cursor.getLong(cursor.getColumnIndex("date_added")));
        media.setDateModifiedMs(cursor.getLong(cursor.getColumnIndex("date_modified")));
        media.setMIMEType(cursor.getString(cursor.getColumnIndex("mime_type")));
        media.setTimestampMs(cursor.getLong(cursor.getColumnIndex("time_stamp")));
        media.setDateTakenMs(cursor.getLong(cursor.getColumnIndex("date_taken")));
        media.setLocalPath(cursor.getString(cursor.getColumnIndex("local_path")));

        int latIdx = cursor.getColumnIndex("lat");
        int lonIdx = cursor.getColumnIndex("lon");
        String lat;
        String lon;

        // Unlike the other columns, lat and lon may be absent from the projection (index -1) or
        // null. Both are set only when both are present and non-null, so a row with just one of
        // them leaves both unset.
        if (latIdx != -1 && lonIdx != -1 && (lat = cursor.getString(latIdx)) != null
                && (lon = cursor.getString(lonIdx)) != null) {
            media.setLat(lat);
            media.setLon(lon);
        }

        long uploadedHi = cursor.getLong(cursor.getColumnIndex("uploaded_id_hi"));
        long uploadedLo = cursor.getLong(cursor.getColumnIndex("uploaded_id_low"));
        long parentHi = cursor.getLong(cursor.getColumnIndex("parent_media_id_hi"));
        long parentLo = cursor.getLong(cursor.getColumnIndex("parent_media_id_low"));
        // A parent id counts as set only when both halves are non-zero; for example, hi=5 with
        // lo=0 yields null. The uploaded id below follows the same rule.
        ObjectID parentOid = parentHi != 0 && parentLo != 0 ?
                new ObjectID(parentHi, parentLo) : null;
        media.setParentObjectID(parentOid);
        // Group type and sync state are stored as integers and mapped by each enum's own
        // valueOf(int), rather than through getEnumFromCursor as type is.
        media.setGroupType(GroupType.valueOf(cursor.getInt(cursor.getColumnIndex("group_type"))));
        media.setSyncState(SyncState.valueOf(cursor.getInt(cursor.getColumnIndex("sync_state"))));
        media.setOrientation(cursor.getInt(cursor.getColumnIndex("orientation")));
        media.setUploadedObjectId(uploadedHi != 0 && uploadedLo != 0 ?
                        new ObjectID(uploadedHi, uploadedLo) : null);

        // Only VIDEO rows read duration, and the cast relies on the factory returning a Video for
        // that type.
        if (type == MediaType.VIDEO) {
            ((Video) media).setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        }

        return media;
    }

    /**
     * Extracts a MediaItem from a Cursor object at its current position
     *
     * The following additional MediaItemProperties will be recorded:
     * LOCAL - if a local file path is set
     * CAMERA - if the file's directory is the cameraDirectory, or, when none is given,
     *          if the file resides in the DCIM directory of external storage
     *
     * @param cursor
     * @param cameraDirectory - optional camera directory path. Pass null for none.
     */
    public static MediaItem itemFromCursor(Cursor cursor, MediaItemBeanImplFactory factory, String cameraDirectory) {
        MediaItem item = itemFromCursor(cursor, factory);

        String localPath = item.getLocalPath();
        // Items without a local path keep whatever properties the base mapping gave them.
        // Otherwise the set is replaced, not merged, with LOCAL plus possibly CAMERA.
        if (null != localPath) {
            Set<MediaProperty> properties = new HashSet<MediaProperty>();
            properties.add(CommonMediaProperty.LOCAL);

            File file = new File(localPath);
            String dirPath = file.getParentFile().getAbsolutePath();

            if (null != cameraDirectory) {
                // With an explicit camera directory the match is exact and case-sensitive on the
                // parent directory, so a file in a subfolder of it is not marked CAMERA.
                if (dirPath.equals(cameraDirectory)) {
                    properties.add(CommonMediaProperty.CAMERA);
                }
            } else  {
                // Check to see if file resides in standard camera directory.
                String dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                // The DCIM fallback is a case-insensitive prefix match, so files in subfolders
                // under DCIM also count as camera files.
                if (StringUtils.startsWithIgnoreCase(dirPath, dcimDir)) {
                    properties.add(CommonMediaProperty.CAMERA);
                }
            }
            item.setProperties(properties);
        }

        return item;
    }

    /**
     * Derives an Enum value from a column in a Cursor
     * @param enums - the list of Enum values for the Enum type
     * @param cursor - the current cursor
     * @param name - the column name to derive the enum value from
     * @param <T> - the Type of the Enum
     * @return the Enum value whose ordinal is stored in the column
     */
    public static <T extends Enum> T getEnumFromCursor(T[] enums, Cursor cursor, String name) {
        int idx = cursor.getColumnIndex(name);
        // The column holds the enum ordinal; for example, 2 with MediaType.values() yields the
        // third constant. An ordinal outside the array throws ArrayIndexOutOfBoundsException, and
        // reordering the enum's constants changes what stored rows decode to.
        return enums[cursor.getInt(idx)];
    }

    /**
     * Constructs an INSERT statement with a placeholder for each field
     *
     * @param table the table name
     * @param fields
     * @return sql
     */
    public static String insertClause(String table, String... fields) {
        StringBuilder builder = new StringBuilder(128);
        // For table t and fields a, b the result is "INSERT INTO t (a,b) VALUES (?,?)".
        builder.append("INSERT ");
        appendIntoClause(builder, table, fields);
        return builder.toString();
    }

    /**
     * Constructs an UPDATE statement with a placeholder for each field
     *
     * @param table the table name
     * @param fields
     * @param where String
     * @return sql
     */
    public static String updateClause(String table, String[] fields, String where) {
        StringBuilder builder = new StringBuilder(128);
        builder.append("UPDATE ").append(table).append(" SET");
        for (String field : fields) {
            builder.append(' ').append(field).append(" = ?,");
        }
        // Removes the comma after the last field. For example, table t, fields {a, b} and where
        // "id = ?" give "UPDATE t SET a = ?, b = ? WHERE id = ?". The where text is appended
        // verbatim, so any ? in it is bound after the field values.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(" WHERE ").append(where);
        return builder.toString();
    }

    /**
     * Appends to the caller's builder so that insertClause can put the verb in front; it returns
     * the builder's whole content, not just the appended part.
     */
    public static String appendIntoClause(StringBuilder builder, String table, String... fields) {
        builder.append(" INTO ").append(table);
        builder.append(" (");
        for (String field : fields) {
            builder.append(field).append(",");
        }
        // Each replace swaps the trailing comma for a closing parenthesis.
        builder.replace(builder.length() - 1, builder.length(), ")");
        builder.append(" VALUES (");
        for (int i = 0; i < fields.length; i++) {
            builder.append("?,");
        }
        builder.replace(builder.length() - 1, builder.length(), ")");
        return builder.toString();
    }
}
