/*
 * Serves media item and tag rows of the gallery database through content uris, and hands the uris
 * registered by its components to those components. onCreate fills the uri matcher that query,
 * getType, insert, delete and update all consult, so no uri is answered before it runs. Each of
 * these calls first checks for a component match, and otherwise builds SQL from the matched uri's
 * segments. Queries put the uri's own conditions and args ahead of the caller's selection, and
 * give media item rows an "_id" column. Writes reach only the media item or tag table and notify
 * observers of the uri written through.
 */
package com.amazon.gallery.framework.kindle.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.MediaItemKeys;
import com.amazon.gallery.framework.kindle.provider.providers.ContentProviderComponent;
import com.amazon.gallery.framework.kindle.provider.providers.DynamicAlbumMappingProviderComponent;
import com.amazon.gallery.framework.kindle.provider.providers.FamilyMemberProviderComponent;
import com.amazon.gallery.framework.kindle.provider.providers.RecentViewedItemsProviderComponent;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.mixtape.upload.DigestType;
import com.google.common.collect.ObjectArrays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own provider of media items and tags from the gallery database, and of the tables
 * its components serve. Queries notify on the uri they were made with; changes notify the media
 * item and tag uris.
 */
public class GalleryInternalContentProvider extends ContentProvider {
    /**
     * The authority under which onCreate and addComponent register every pattern, and which the
     * uri builders below start from.
     */
    public static final String AUTHORITY = "com.amazon.gallery.provider.internal";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Table names double as the first path segment of the media item and tag uris, so renaming one
     * changes both the SQL and the patterns registered in onCreate.
     */
    public static final String MEDIA_ITEM_TABLE = "media_item";
    public static final String TAG_TABLE = "tag";
    /**
     * Rows pairing a tag_id with a media_item_id; tag item queries join on it, and TAG_VIEW counts
     * its rows per tag.
     */
    public static final String TAG_MEMBERSHIP_TABLE = "tag_membership";
    /** The items of a dynamic album, as its pages come from the cloud (DynamicAlbumDao). */
    public static final String DYNAMIC_ALBUM_TABLE = "dynamic_album_mapping";
    /** The tag table with the columns of {@link Tag.Columns#ALL_PROJECTION} that it doesn't store: its name and item count. */
    private static final String TAG_VIEW = "(SELECT *, label AS name, (SELECT COUNT(*) FROM " + TAG_MEMBERSHIP_TABLE
            + " WHERE " + TAG_MEMBERSHIP_TABLE + ".tag_id = " + TAG_TABLE + ".id) AS count FROM " + TAG_TABLE + ") AS " + TAG_TABLE;

    /**
     * Codes returned by uriMatcher.match; an unmatched uri gives NO_MATCH (-1), which none of
     * these equal. COMPONENT is shared by every component pattern, and getComponent tells those
     * apart.
     */
    public static final int MEDIA_ITEMS = 1;
    public static final int MEDIA_ITEMS_DEDUPE = 2;
    public static final int MEDIA_ITEMS_ALL = 3;
    public static final int MEDIA_ITEMS_BY_PROPERTY = 4;
    public static final int MEDIA_ITEMS_BY_DIGEST = 5;
    public static final int TAGS = 6;
    public static final int TAG_BY_ID = 7;
    public static final int TAG_MEDIA_ITEMS = 8;
    public static final int COMPONENT = 9;
    public static final int DYNAMIC_ALBUM_MEDIA_ITEMS = 10;

    /**
     * Filled in onCreate and by addComponent; until then match returns NO_MATCH for every uri,
     * which query turns into an IllegalArgumentException.
     */
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Parallel to components: the pattern at index i belongs to the component at index i, which
     * addComponent keeps by adding to both lists together.
     */
    public final List<String> componentPatterns = new ArrayList<>();
    public final List<ContentProviderComponent> components = new ArrayList<>();

    public static final class MediaItem {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(MEDIA_ITEM_TABLE).build();
        /** Media items with each photo once, however many copies of it there are. */
        public static final Uri DEDUPE_CONTENT_URI = CONTENT_URI.buildUpon().appendPath("dedupe").build();

        public static final class Columns {
            /** In the order of the media item rows that search results build (CloudResultsFetcher). */
            public static final String[] ALL_PROJECTION = {
                    MediaItemKeys.ID, MediaItemKeys.TYPE, MediaItemKeys.OBJECT_ID_LOW, MediaItemKeys.OBJECT_ID_HI,
                    MediaItemKeys.NODE_ID, MediaItemKeys.WIDTH, MediaItemKeys.HEIGHT, MediaItemKeys.NAME,
                    MediaItemKeys.ASSET_HASH, MediaItemKeys.CAPTION, MediaItemKeys.LOCAL_PATH, MediaItemKeys.DATE_CREATED,
                    MediaItemKeys.DATE_CREATED_UTC, MediaItemKeys.DATE_MODIFIED, MediaItemKeys.DATE_ADDED, MediaItemKeys.LAT,
                    MediaItemKeys.LON, MediaItemKeys.DURATION, MediaItemKeys.UPLOADED_ID_LOW, MediaItemKeys.UPLOADED_ID_HI,
                    MediaItemKeys.ORIENTATION, MediaItemKeys.PARENT_MEDIA_ID_LOW, MediaItemKeys.PARENT_MEDIA_ID_HI,
                    MediaItemKeys.GROUP_TYPE, MediaItemKeys.SYNC_STATE, MediaItemKeys.DATE_TAKEN, MediaItemKeys.TIME_STAMP,
                    MediaItemKeys.MIME_TYPE, MediaItemKeys.EVENT_ID, MediaItemKeys.FULL_MD5, MediaItemKeys.SIZE,
                    MediaItemKeys.HIDDEN, MediaItemKeys.FAVORITE, MediaItemKeys.CLOUD_SIZE,
                    MediaItemKeys.FAMILY_ARCHIVE_OWNER, MediaItemKeys.VISUAL_DIGEST
            };
        }

        /**
         * The media items with the given content digest and size.
         */
        public static Uri getDigestContentUri(final String digest, final long size, final DigestType digestType) {
            return CONTENT_URI.buildUpon().appendPath("digest").appendPath(digestType.name())
                    .appendPath(digest).appendPath(Long.toString(size)).build();
        }
    }

    public static final class Tag {
        /**
         * Matched as TAGS; createTagUri adds one segment to reach TAG_BY_ID.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TAG_TABLE).build();

        public static final class Columns {
            /**
             * name and count are not stored in the tag table; TAG_VIEW computes them, so TAGS and
             * TAG_BY_ID queries can ask for this whole projection.
             */
            public static final String[] ALL_PROJECTION = new String[] {
                    "id", "object_id_low", "object_id_hi", "node_id", "name", "type", "label", "owner_id",
                    "cover_id_low", "cover_id_high", "count", "sort_date", "date_created", "local_path",
                    "tag_sync_version", "media_items_sync_version", "valid"
            };
        }
    }

    /**
     * media_item/all matches MEDIA_ITEMS_ALL, which query and getTable treat the same as the plain
     * media item uri.
     */
    public static Uri createAllMediaItemsUri() {
        return MediaItem.CONTENT_URI.buildUpon().appendPath("all").build();
    }

    /**
     * The media items with the property; only camera items are told apart so far.
     */
    public static Uri createMediaPropertyUri(final MediaProperty property) {
        // The segment has to equal the toString of CAMERA, LOCAL or CLOUD for query to filter; any
        // other property's uri still matches and returns every media item.
        return MediaItem.CONTENT_URI.buildUpon().appendPath("property").appendPath(property.toString()).build();
    }

    public static Uri createTagUri(final Object tagId) {
        // String.valueOf turns a numeric row id such as 42 into an all-digit segment, which
        // queries read as id = ?; a cloud node id string is read as node_id = ?, and a null id
        // becomes the segment "null", which is also read as a node id.
        return Tag.CONTENT_URI.buildUpon().appendPath(String.valueOf(tagId)).build();
    }

    /**
     * The media items of the tag of the given tag uri.
     */
    public static Uri createTagMediaUri(final Uri tagUri) {
        // With a uri from createTagUri, tag/42 becomes tag/42/media_item, the TAG_MEDIA_ITEMS
        // pattern.
        return tagUri.buildUpon().appendPath(MEDIA_ITEM_TABLE).build();
    }

    @Override
    public boolean onCreate() {
        // The fixed patterns differ in segment count or in literal segments, so tag/42 matches
        // TAG_BY_ID while tag/42/media_item matches TAG_MEDIA_ITEMS.
        uriMatcher.addURI(AUTHORITY, MEDIA_ITEM_TABLE, MEDIA_ITEMS);
        uriMatcher.addURI(AUTHORITY, MEDIA_ITEM_TABLE + "/dedupe", MEDIA_ITEMS_DEDUPE);
        uriMatcher.addURI(AUTHORITY, MEDIA_ITEM_TABLE + "/all", MEDIA_ITEMS_ALL);
        uriMatcher.addURI(AUTHORITY, MEDIA_ITEM_TABLE + "/property/*", MEDIA_ITEMS_BY_PROPERTY);
        uriMatcher.addURI(AUTHORITY, MEDIA_ITEM_TABLE + "/digest/*/*/#", MEDIA_ITEMS_BY_DIGEST);
        uriMatcher.addURI(AUTHORITY, TAG_TABLE, TAGS);
        uriMatcher.addURI(AUTHORITY, TAG_TABLE + "/*", TAG_BY_ID);
        uriMatcher.addURI(AUTHORITY, TAG_TABLE + "/*/" + MEDIA_ITEM_TABLE, TAG_MEDIA_ITEMS);
        // The # accepts only digits, the dynamic album's tag row id, which query reads back from
        // segment 1.
        uriMatcher.addURI(AUTHORITY, "dynamic_album_membership/#/" + MEDIA_ITEM_TABLE, DYNAMIC_ALBUM_MEDIA_ITEMS);

        // Each component gets the provider's context, and addComponent registers its pattern under
        // the shared COMPONENT code after the fixed patterns above.
        final Context context = getContext();
        addComponent(RecentViewedItemsProviderComponent.getJoinUriPattern(), new RecentViewedItemsProviderComponent(context));
        // A second instance serves the plain pattern; each pattern keeps its own component, which
        // getComponent finds again by index.
        addComponent(RecentViewedItemsProviderComponent.getUriPattern(), new RecentViewedItemsProviderComponent(context));
        addComponent(DynamicAlbumMappingProviderComponent.getUriPattern(), new DynamicAlbumMappingProviderComponent(context));
        addComponent(FamilyMemberProviderComponent.getUriPattern(), new FamilyMemberProviderComponent(context));
        // Returning true reports a successful start; the database connection is fetched on each
        // call through getDatabase.
        return true;
    }

    /**
     * The pattern goes both to the matcher and to the list that getComponent compares against, so
     * a component has to be added before requests for its uris arrive.
     */
    public final void addComponent(final String uriPattern, final ContentProviderComponent component) {
        componentPatterns.add(uriPattern);
        components.add(component);
        uriMatcher.addURI(AUTHORITY, uriPattern, COMPONENT);
    }

    /**
     * The component serving the uri: the one whose pattern is the uri's path.
     */
    public final ContentProviderComponent getComponent(final Uri uri) {
        final String path = TextUtils.join("/", uri.getPathSegments());
        // indexOf returns the first equal pattern, so if two patterns are equal, the component
        // added earlier serves both.
        final int index = componentPatterns.indexOf(path);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return components.get(index);
    }

    /**
     * The writable connection serves reads as well as writes.
     */
    public SQLiteDatabase getDatabase() {
        return PhotosApplication.getAppComponent().getDbConnectionManager().getWritableConnection().getDatabase();
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
                        final String sortOrder) {
        // Components are checked first, so a uri matching COMPONENT never reaches the SQL built
        // below.
        final int match = uriMatcher.match(uri);
        if (match == COMPONENT) {
            return getComponent(uri).query(uri, projection, selection, selectionArgs, sortOrder);
        }

        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Args for the ? placeholders that appendWhere adds. SQLiteQueryBuilder puts the appended
        // where ahead of the caller's selection, so these args have to come first and
        // selectionArgs after them.
        final List<String> args = new ArrayList<>();
        switch (match) {
            case MEDIA_ITEMS:
            case MEDIA_ITEMS_ALL:
                builder.setTables(MEDIA_ITEM_TABLE);
                break;
            case MEDIA_ITEMS_DEDUPE:
                // A photo that is both on the device and in the cloud is listed once, by its
                // cloud row.
                builder.setTables(MEDIA_ITEM_TABLE);
                // A row with a null local_path is always kept; a local row whose path also appears
                // on a row with a node id is dropped. Example: rows (node_id null, /DCIM/a.jpg)
                // and (node_id n1, /DCIM/a.jpg) yield only the second.
                builder.appendWhere("NOT (node_id IS NULL AND local_path IS NOT NULL AND local_path IN "
                        + "(SELECT local_path FROM " + MEDIA_ITEM_TABLE + " WHERE node_id IS NOT NULL))");
                break;
            case MEDIA_ITEMS_BY_PROPERTY:
                builder.setTables(MEDIA_ITEM_TABLE);
                // The last segment is the property's string; if it equals none of the three
                // checked here, no condition is added and every media item is returned.
                if (CommonMediaProperty.CAMERA.toString().equals(uri.getLastPathSegment())) {
                    // Matches a DCIM folder at any depth, e.g.
                    // /storage/emulated/0/DCIM/Camera/a.jpg; rows with a null local_path never
                    // match.
                    builder.appendWhere("local_path LIKE '%/DCIM/%'");
                } else if (CommonMediaProperty.LOCAL.toString().equals(uri.getLastPathSegment())) {
                    builder.appendWhere("local_path IS NOT NULL");
                } else if (CommonMediaProperty.CLOUD.toString().equals(uri.getLastPathSegment())) {
                    builder.appendWhere("node_id IS NOT NULL");
                }
                break;
            case MEDIA_ITEMS_BY_DIGEST: {
                // The segments are media_item, digest, the type name, the digest and the size, so
                // index 3 is the digest and index 4 is the size; the type segment adds no
                // condition.
                final List<String> segments = uri.getPathSegments();
                builder.setTables(MEDIA_ITEM_TABLE);
                builder.appendWhere("asset_hash = ? AND size = ?");
                args.add(segments.get(3));
                args.add(segments.get(4));
                break;
            }
            // The view supplies name and count, so tag queries can project
            // Tag.Columns.ALL_PROJECTION.
            case TAGS:
                builder.setTables(TAG_VIEW);
                break;
            case TAG_BY_ID:
                builder.setTables(TAG_VIEW);
                // An all-digit segment such as 42 is a row id and anything else is a node id;
                // either way the value is bound as an arg, not written into the SQL.
                builder.appendWhere(TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? "id = ?" : "node_id = ?");
                args.add(uri.getLastPathSegment());
                break;
            // The join yields one row per membership of the tag, each carrying its media item's
            // columns.
            case TAG_MEDIA_ITEMS:
                builder.setTables(MEDIA_ITEM_TABLE + " INNER JOIN " + TAG_MEMBERSHIP_TABLE + " ON "
                        + MEDIA_ITEM_TABLE + ".id = " + TAG_MEMBERSHIP_TABLE + ".media_item_id");
                // The tag is named by its row id or by its cloud node id.
                final String tagId = uri.getPathSegments().get(1);
                // For a node id, the subquery on the tag table turns it into row ids, so
                // membership rows are found in both cases.
                builder.appendWhere(TextUtils.isDigitsOnly(tagId)
                        ? TAG_MEMBERSHIP_TABLE + ".tag_id = ?"
                        : TAG_MEMBERSHIP_TABLE + ".tag_id IN (SELECT id FROM " + TAG_TABLE + " WHERE node_id = ?)");
                args.add(tagId);
                break;
            case DYNAMIC_ALBUM_MEDIA_ITEMS:
                // The dynamic album is named by its tag row id.
                builder.setTables(MEDIA_ITEM_TABLE + " INNER JOIN " + DYNAMIC_ALBUM_TABLE + " ON "
                        + MEDIA_ITEM_TABLE + ".id = " + DYNAMIC_ALBUM_TABLE + ".media_item_id");
                builder.appendWhere(DYNAMIC_ALBUM_TABLE + ".tag_id = ?");
                // Segment 1 holds the digits that the # in the pattern accepted.
                args.add(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // The caller's args follow the uri's, matching the WHERE the builder writes: the uri
        // conditions first, then the caller's selection.
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }

        // offset=20&limit=10 becomes "20,10", SQLite's offset-then-count form, which yields rows
        // 21 to 30; an offset given without a limit is ignored.
        String limit = uri.getQueryParameter("limit");
        if (limit != null && uri.getQueryParameter("offset") != null) {
            limit = uri.getQueryParameter("offset") + "," + limit;
        }
        // cursor adapters read each media item row's id as "_id"
        String[] columns = projection;
        // Tag matches are excluded because TAG_VIEW is aliased tag and has no media_item.id to
        // read. Example: projection {name, id} becomes {name, id, media_item.id AS _id}, a null
        // projection becomes {*, media_item.id AS _id}, and a projection already naming _id is
        // left as it is.
        if (match != TAGS && match != TAG_BY_ID && (projection == null || !Arrays.asList(projection).contains("_id"))) {
            columns = ObjectArrays.concat(projection == null ? new String[] {"*"} : projection,
                    MEDIA_ITEM_TABLE + ".id AS _id");
        }
        // No group by or having; sortOrder and the built limit go straight to SQLite.
        final Cursor cursor = builder.query(getDatabase(), columns, selection, args.toArray(new String[0]),
                null, null, sortOrder, limit);
        if (cursor != null) {
            // The cursor hears changes notified on this uri; the write methods below notify the
            // uri they wrote through.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(final Uri uri) {
        // Every uri that is neither a component uri nor a tag uri, unmatched ones included,
        // reports the media item directory type.
        switch (uriMatcher.match(uri)) {
            case COMPONENT:
                return getComponent(uri).getType();
            case TAGS:
            case TAG_BY_ID:
                return "vnd.android.cursor.dir/" + AUTHORITY + "." + TAG_TABLE;
            default:
                return "vnd.android.cursor.dir/" + AUTHORITY + "." + MEDIA_ITEM_TABLE;
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Component uris are written by their component, which also handles any notification.
        if (uriMatcher.match(uri) == COMPONENT) {
            return getComponent(uri).insert(uri, values);
        }
        // getTable throws for every uri except the plain media item, all-media-item and tag ones,
        // before anything is written.
        final long id = getDatabase().insert(getTable(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // appended unchanged; an insert through the tag uri can give tag/42, which is a TAG_BY_ID
        // uri.
        return Uri.withAppendedPath(uri, Long.toString(id));
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        if (uriMatcher.match(uri) == COMPONENT) {
            return getComponent(uri).delete(uri, selection, selectionArgs);
        }
        String where = selection;
        String[] whereArgs = selectionArgs;
        // For tag/<id>, the row condition is joined to the caller's: a selection "valid = ?" with
        // id 42 gives (valid = ?) AND (id = ?), with "42" appended after the caller's args.
        if (uriMatcher.match(uri) == TAG_BY_ID) {
            where = DatabaseUtils.concatenateWhere(selection, TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? "id = ?" : "node_id = ?");
            whereArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
        }
        // The platform returns the number of rows deleted; notification is sent even when that
        // number is zero.
        final int count = getDatabase().delete(getTable(uri), where, whereArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        if (uriMatcher.match(uri) == COMPONENT) {
            return getComponent(uri).update(uri, values, selection, selectionArgs);
        }
        String where = selection;
        String[] whereArgs = selectionArgs;
        // The same row restriction as in delete, so an update through TAG_BY_ID touches only that
        // tag's row.
        if (uriMatcher.match(uri) == TAG_BY_ID) {
            where = DatabaseUtils.concatenateWhere(selection, TextUtils.isDigitsOnly(uri.getLastPathSegment()) ? "id = ?" : "node_id = ?");
            whereArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()});
        }
        final int count = getDatabase().update(getTable(uri), values, where, whereArgs);
        // Observers of the written uri are notified after every update, whatever the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * The table written through the uri: tags for tag uris, media items otherwise.
     */
    public final String getTable(final Uri uri) {
        // Only the plain tag, tag-by-id, media item and all-media-item uris are writable; dedupe,
        // property, digest, tag item and dynamic album uris throw here.
        switch (uriMatcher.match(uri)) {
            case TAGS:
            case TAG_BY_ID:
                return TAG_TABLE;
            case MEDIA_ITEMS:
            case MEDIA_ITEMS_ALL:
                return MEDIA_ITEM_TABLE;
            default:
                throw new IllegalArgumentException("Not writable: " + uri);
        }
    }
}
