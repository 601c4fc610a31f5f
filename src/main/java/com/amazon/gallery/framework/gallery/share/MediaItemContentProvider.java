/*
 * Exposes the gallery's media item table to other apps as a read-only content provider. query
 * turns a matched URI pattern into one of two results: a one-row in-memory cursor, or a SQLite
 * cursor over media_item that may be joined to tag_membership and filtered by tag, type and data
 * source. Each database read runs in a DBReadExecutor against the shared connection manager, and
 * the resulting cursor is handed straight back to the caller. The DAOs, stores and connection
 * manager come from abstract hooks a subclass supplies, and onCreate must have stored them before
 * query, getType, openFile or call run. openFile resolves an item to its largest cached image cut,
 * loading one through the network store first when the cache has none, while insert, update and
 * delete always throw.
 */
package com.amazon.gallery.framework.gallery.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.amazon.diskcache.CacheFile;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.ScaleMode;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.filter.DataSource;
import com.amazon.gallery.framework.data.dao.filter.DataSourceFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.model.TagBeanImpl;
import com.amazon.gallery.framework.data.provider.ProviderSortOrder;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * ContentProvider for accessing MediaItems from other applications. Supported URIs, all under
 * content://com.amazon.gallery.provider/ :
 *  media/all                                                all media items
 *  media/{mediaItemId}                                      a single media item as one row of PROJ_ALL
 *  mediaItem/allIds                                         object ids of all media items
 *  mediaItem/allIds/type/{mediaType}                        object ids of all media items of a type
 *  mediaItem/allIds/tag/{tagId}                             object ids of the media items in a tag
 *  mediaItem/tag/{tagId}                                    media items in a tag
 *  mediaItem/tag/{tagId}/type/{mediaType}                   media items in a tag of a type
 *  mediaItem/tag/{tagId}/type/{mediaType}/source/{source}   media items in a tag of a type and data source
 *  mediaItem/tag/{tagId}/source/{source}                    media items in a tag of a data source
 *  mediaItem/type/{mediaType}                               all media items of a type
 *  mediaItem/type/{mediaType}/source/{source}               all media items of a type and data source
 *  mediaItem/{mediaItemId}                                  a single media item
 *  mediaItem/{mediaItemId}/tag/{tagId}                      a single media item if it is in the tag
 */
public abstract class MediaItemContentProvider extends ContentProvider implements MediaStore.MediaColumns {

    /**
     * Log tag passed to GLogger when an ObjectID fails to parse or a cut file cannot be opened.
     */
    public static final String TAG = MediaItemContentProvider.class.getName();

    // columns/projection to be returned from a query
    public static final String[] PROJ_ALL = new String[] {
            MediaStore.Images.Media._COUNT,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.WIDTH
    };
    /**
     * Column pair holding an item's ObjectID split in two halves: the queries here bind the least
     * significant bits to object_id_low and the most significant to object_id_hi. It also serves
     * as the projection for the id-only URIs.
     */
    static final String[] MEDIA_ITEM_ID_COLUMNS = new String[] {"object_id_low", "object_id_hi"};

    /**
     * Returns the media_item row only when a tag_membership row links it to the tag, so no match
     * gives an empty cursor rather than null. The placeholders bind in the order item hi, item
     * low, tag hi, tag low, and the argument array must keep that order.
     */
    static final String SELECT_MEDIA_ITEM_AND_TAG = "SELECT media_item.* FROM media_item media_item " +
            "JOIN tag_membership tag_membership ON media_item.id = tag_membership.media_item_id " +
            "JOIN tag tag ON tag_membership.tag_id = tag.id " +
            "WHERE media_item.object_id_hi = ? AND media_item.object_id_low = ? AND tag.object_id_hi = ? AND tag.object_id_low = ?";


    /**
     * Constant names are used verbatim as URI path segments: media and mediaItem as the first
     * segment, and tag as a literal inside the item-and-tag pattern. Renaming a constant therefore
     * changes the public URIs.
     */
    public enum MEDIA_URI {
        media, tag, mediaItem
    }

    // tokens for our mUriMatcher
    private static final int MEDIA_ITEM_TAG = 1;
    /**
     * These match codes are private and only compared in the switch statements below, so their
     * values just need to be distinct and differ from UriMatcher.NO_MATCH.
     */
    private static final int MEDIA_ITEM_BY_ID = 2;
    private static final int MEDIA_ITEMS = 3;
    private static final int MEDIA_ITEMS_IDS = 4;
    private static final int MEDIA_ITEM_BY_ITEM_ID = 5;
    private static final int MEDIA_ITEM_BY_ITEM_ID_AND_TAG_ID = 6;
    private static final int MEDIA_ITEMS_BY_TYPE = 7;
    private static final int MEDIA_ITEMS_BY_TYPE_AND_SOURCE = 8;
    private static final int MEDIA_ITEM_IDS_BY_TYPE = 9;
    private static final int MEDIA_ITEMS_BY_TAG_SOURCE = 10;
    private static final int MEDIA_ITEMS_BY_TAG_TYPE = 11;
    private static final int MEDIA_ITEMS_BY_TAG_TYPE_SOURCE = 12;
    private static final int MEDIA_ITEM_IDS_BY_TAG = 13;


    /**
     * Built once per class and shared by query and getType, which both switch on the code it
     * returns.
     */
    protected static final UriMatcher mUriMatcher;
    static {
        // NO_MATCH as the root code makes an unregistered URI return -1, which both switches send
        // to their default branch to throw IllegalArgumentException.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.media.name() + '/' + "all", MEDIA_ITEMS);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.media.name() + '/' + "*", MEDIA_ITEM_BY_ID);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + '/' + "allIds", MEDIA_ITEMS_IDS);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name()+ '/' + "allIds" + "/type/"+ "*", MEDIA_ITEM_IDS_BY_TYPE);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + '/' + "allIds"  + "/tag/" + "*", MEDIA_ITEM_IDS_BY_TAG);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/tag/" + "*", MEDIA_ITEM_TAG);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/tag/" + "*" + "/type/" + "*", MEDIA_ITEMS_BY_TAG_TYPE);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name()  + "/tag/" + "*" + "/type/" + "*" + "/source/" + "*", MEDIA_ITEMS_BY_TAG_TYPE_SOURCE);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/tag/" + "*" + "/source/" + "*", MEDIA_ITEMS_BY_TAG_SOURCE);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/type/"+ "*", MEDIA_ITEMS_BY_TYPE);
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/type/"+ "*" + "/source/" + "*", MEDIA_ITEMS_BY_TYPE_AND_SOURCE);
        // Two-segment item lookup, reached only when the second segment is none of the literals
        // registered above it.
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/" + "*", MEDIA_ITEM_BY_ITEM_ID);
        // Segments here are mediaItem, id, tag, tagId; query reads the two ids back at positions
        // size-3 and size-1.
        mUriMatcher.addURI("com.amazon.gallery.provider", MEDIA_URI.mediaItem.name() + "/" + "*" + "/" + MEDIA_URI.tag.name() + "/" + "*", MEDIA_ITEM_BY_ITEM_ID_AND_TAG_ID);
    }

    /**
     * Collaborators filled in by onCreate from the abstract hooks; they stay null until then.
     */
    protected MediaItemDao mediaItemDao;
    protected LocalTagDao tagDao;
    protected DiskStore diskStore;
    protected NetworkStore networkStore;
    protected GalleryDBConnectionManager galleryDBConnectionManager;
    /**
     * Turns the sortOrder label passed to query into a SortOrder; built from the overridable
     * ascending and descending orders.
     */
    private ProviderSortOrder providerSortOrder;

    @Override
    public boolean onCreate() {
        // Each hook is called once and its result is cached for every later call, so a hook that
        // returns null makes the operations using that field throw NullPointerException.
        mediaItemDao = getMediaItemDao();
        tagDao = getTagDao();
        diskStore = getDiskStore();
        networkStore = getNetworkStore();
        galleryDBConnectionManager = getGalleryDBConnectionManager();
        // Both order hooks are called only here, so values they would return later have no effect.
        providerSortOrder = new ProviderSortOrder(getAscendingOrder(), getDescendingOrder());

        return true;
    }

    protected abstract MediaItemDao getMediaItemDao();
    protected abstract LocalTagDao getTagDao();
    protected abstract DiskStore getDiskStore();
    protected abstract NetworkStore getNetworkStore();
    protected abstract GalleryDBConnectionManager getGalleryDBConnectionManager();

    /**
     * Projection, selection and selectionArgs are ignored; sortOrder is read as a sort order label.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The label is resolved before the URI is checked, so every branch shares one SortOrder;
        // the single-item branches just don't use it.
        final SortOrder useOrder = providerSortOrder.readOrderFromLabel(sortOrder);
        if(uri == null) {
            throw new IllegalArgumentException("Uri cannot be null.");
        }

        // URIs that match no registered pattern fall through to the default branch and throw.
        final int match = mUriMatcher.match(uri);
        Cursor cursor = null;
        switch(match) {
            // Returns only the two object id columns of the tag's members, in the requested order;
            // the tag id comes from the last path segment.
            case MEDIA_ITEM_IDS_BY_TAG: {
                ObjectID id = getObjectIdFromParam(uri);
                Tag tag = tagDao.getTagById(id);
                if(tag != null) {
                    cursor = getTagMediaItems(tag, useOrder, true);
                } else {
                    cursor = new MatrixCursor(MEDIA_ITEM_ID_COLUMNS, 0);
                }
                break;
            }
            case MEDIA_ITEM_TAG: {
                ObjectID id = getObjectIdFromParam(uri);
                Tag tag = tagDao.getTagById(id);
                // An unknown tag id gives an empty cursor with the PROJ_ALL columns instead of
                // null.
                if(tag != null) {
                    cursor = getTagMediaItems(tag, useOrder, false);
                } else {
                    cursor = new MatrixCursor(PROJ_ALL, 0);
                }
                break;
            }
            // Builds the row in memory from the DAO item rather than reading the table, so the
            // cursor has exactly the PROJ_ALL columns whatever projection was passed.
            case MEDIA_ITEM_BY_ID: {
                ObjectID id = getObjectIdFromParam(uri);
                MediaItem item = mediaItemDao.getItemById(id);
                if(item != null) {
                    // RowBuilder fills columns left to right, so the values below must follow
                    // PROJ_ALL's order; adding a column there needs a value at the same position
                    // here.
                    final MatrixCursor c = new MatrixCursor(PROJ_ALL, 1);
                    final MatrixCursor.RowBuilder b = c.newRow();
                    // _COUNT is reported as the constant 0 rather than a row count.
                    b.add("0");
                    b.add(item.getNodeId());
                    // DATA holds a content URI of the form media/{nodeId} under this provider's
                    // authority instead of a file path.
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("content");
                    builder.authority("com.amazon.gallery.provider");
                    builder.appendPath(MediaItemContentProvider.MEDIA_URI.media.name());
                    builder.appendPath(item.getNodeId());
                    b.add(builder.build());
                    // Item dates are in milliseconds while DATE_ADDED and DATE_MODIFIED are in
                    // seconds; integer division truncates, so 1500000000999 becomes 1500000000.
                    b.add(item.getDateCreatedMs() / 1000);
                    b.add(item.getDateModifiedMs() / 1000);
                    b.add(item.getName());
                    b.add(item.getHeight());
                    b.add(getMimeType(item));
                    // SIZE is reported as 0, and TITLE repeats the display name.
                    b.add("0");
                    b.add(item.getName());
                    b.add(item.getWidth());
                    cursor = c;
                } else {
                    cursor = new MatrixCursor(PROJ_ALL, 0);
                }
                break;
            }
            // For mediaItem/A/tag/B the segments are [mediaItem, A, tag, B], size 4, so size-3
            // picks A and size-1 picks B.
            case MEDIA_ITEM_BY_ITEM_ID_AND_TAG_ID: {
                List<String> paths = uri.getPathSegments();
                int size = paths.size();
                final ObjectID mediaItemId = getObjectIdFromSegments(paths, size - 3);
                final ObjectID tagId = getObjectIdFromSegments(paths, size - 1);
                // The cursor comes straight from rawQuery and is returned open; closing it is left
                // to the provider's caller.
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        String tempTagQuery = SELECT_MEDIA_ITEM_AND_TAG;
                        // The hi columns take the most significant bits and the low columns the
                        // least, matching how MEDIA_ITEM_BY_ITEM_ID binds them.
                        String[] args = new String[] {
                            String.valueOf(mediaItemId.getMostSignificantBits()),
                            String.valueOf(mediaItemId.getLeastSignificantBits()),
                            String.valueOf(tagId.getMostSignificantBits()),
                            String.valueOf(tagId.getLeastSignificantBits())
                        };
                        Cursor c = db.rawQuery(tempTagQuery, args);
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            case MEDIA_ITEMS_BY_TYPE: {
                // MediaType.valueOf needs the exact constant name, such as PHOTO; any other text
                // throws IllegalArgumentException out of query.
                final MediaType type = MediaType.valueOf(uri.getLastPathSegment());
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        String whereType = "type" + " = ?";
                        // The type column is compared with the enum ordinal, so reordering the
                        // MediaType constants changes which rows every type filter here selects.
                        String[] args = new String[] { Integer.toString(type.ordinal()) };
                        // A null column list returns every media_item column.
                        Cursor c = db.query("media_item", null, whereType, args, useOrder.getOrderByString());
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            case MEDIA_ITEMS_BY_TYPE_AND_SOURCE: {
                List<String> paths = uri.getPathSegments();
                int size = paths.size();
                // Segments are mediaItem, type, T, source, S; with size 5, size-3 is T and size-1
                // is S.
                final MediaType type = MediaType.valueOf(paths.get(size - 3));
                final DataSource source = DataSource.valueOf(paths.get(size - 1));
                final DataSourceFilter filter = new DataSourceFilter(source);
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        // The filter clause is appended as is and only the type value is bound, so
                        // the clause must carry no placeholders of its own or the argument count
                        // would not match.
                        String whereType = "type" + " = ? AND " + filter.getWhereClause();
                        String[] args = new String[]{Integer.toString(type.ordinal())};
                        Cursor c = db.query("media_item", null, whereType, args, useOrder.getOrderByString());
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            // Same type filter as MEDIA_ITEMS_BY_TYPE, but projected to the two object id columns.
            case MEDIA_ITEM_IDS_BY_TYPE: {
                final MediaType type = MediaType.valueOf(uri.getLastPathSegment());
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        String[] columns = MEDIA_ITEM_ID_COLUMNS;
                        String whereType = "type" + " = ?";
                        String[] args = new String[] { Integer.toString(type.ordinal()) };
                        Cursor c = db.query("media_item", columns, whereType, args, useOrder.getOrderByString());
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            // Reads the row by ObjectID straight from the table instead of through the DAO, and
            // passes no ORDER BY.
            case MEDIA_ITEM_BY_ITEM_ID: {
                final ObjectID objectId = getObjectIdFromParam(uri);
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        String whereId = "object_id_low" + " = ? AND " + "object_id_hi" + " = ?";
                        // Argument order follows the where clause, low bits first, then high bits.
                        String[] args = new String[] { String.valueOf(objectId.getLeastSignificantBits()), String.valueOf(objectId.getMostSignificantBits()) };
                        Cursor c = db.query("media_item", null, whereId, args, null);
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            // Segments are mediaItem, tag, T, source, S, so size-3 is the tag id; passing null for
            // the type leaves the type condition out.
            case MEDIA_ITEMS_BY_TAG_SOURCE: {
                List<String> paths = uri.getPathSegments();
                int size = paths.size();
                ObjectID tagObjectId = getObjectIdFromSegments(paths, size - 3);
                Tag tag = tagDao.getTagById(tagObjectId);
                final DataSource source = DataSource.valueOf(paths.get(size - 1));
                DataSourceFilter dataSourceFilter = new DataSourceFilter(source);
                cursor = getTagMediaItemsByTypeAndDataSource(tag, null, dataSourceFilter, useOrder);
                break;
            }
            // Same layout with type in place of source: size-3 is the tag id and size-1 the type
            // name, and the data source condition is left out.
            case MEDIA_ITEMS_BY_TAG_TYPE: {
                List<String> paths = uri.getPathSegments();
                int size = paths.size();
                ObjectID tagObjectId = getObjectIdFromSegments(paths, size - 3);
                Tag tag = tagDao.getTagById(tagObjectId);
                final MediaType type = MediaType.valueOf(paths.get(size - 1));
                cursor = getTagMediaItemsByTypeAndDataSource(tag, type, null, useOrder);
                break;
            }
            // Segments mediaItem, tag, T, type, TY, source, S give size 7, so size-5, size-3 and
            // size-1 pick T, TY and S.
            case MEDIA_ITEMS_BY_TAG_TYPE_SOURCE: {
                List<String> paths = uri.getPathSegments();
                int size = paths.size();
                ObjectID tagObjectId = getObjectIdFromSegments(paths, size - 5);
                Tag tag = tagDao.getTagById(tagObjectId);
                final MediaType type = MediaType.valueOf(paths.get(size - 3));
                final DataSource source = DataSource.valueOf(paths.get(size - 1));
                DataSourceFilter dataSourceFilter = new DataSourceFilter(source);
                cursor = getTagMediaItemsByTypeAndDataSource(tag, type, dataSourceFilter, useOrder);
                break;
            }
            // Object ids of every item, unfiltered, in the requested order.
            case MEDIA_ITEMS_IDS: {
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        String[] columns = MEDIA_ITEM_ID_COLUMNS;
                        Cursor c =  db.query("media_item", columns, null, null, useOrder.getOrderByString());
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            // Every media_item row with all columns, in the requested order.
            case MEDIA_ITEMS: {
                cursor = (Cursor) new DBReadExecutor() {
                    @Override
                    public final Object execute(ReadOnlySQLiteDatabase db) {
                        Cursor c = db.query("media_item", null, null, null, useOrder.getOrderByString());
                        return c;
                    }
                }.execute(galleryDBConnectionManager);
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return cursor;
    }

    /**
     * Parses the final path segment as an ObjectID; on any runtime failure it logs and rethrows
     * the same exception, so the caller sees the original error.
     */
    private static ObjectID getObjectIdFromParam(Uri uri) {
        ObjectID id;
        try {
            id = ObjectID.parseString(uri.getLastPathSegment());
        } catch (RuntimeException e) {
            GLogger.ex(TAG, "Invalid ObjectID type passed in MediaContentProvider query", e);
            throw e;
        }
        return id;
    }

    /**
     * Like getObjectIdFromParam but for a chosen segment; because all RuntimeExceptions are
     * caught, an out-of-range position is also logged as an invalid id before being rethrown.
     */
    private static ObjectID getObjectIdFromSegments(List<String> paths, int position) {
        ObjectID id;
        try {
            id = ObjectID.parseString(paths.get(position));
        } catch (RuntimeException e) {
            GLogger.ex(TAG, "Invalid ObjectID type passed in MediaContentProvider query", e);
            throw e;
        }
        return id;
    }

    /**
     * Joins media_item (alias a) to tag_membership (alias b) on a.id = b.media_item_id and keeps
     * the rows whose b.tag_id is the tag's row id. The tag must be a non-null TagBeanImpl, because
     * its database id, not its ObjectID, is what gets bound. With getObjectIdsOnly the projection
     * shrinks to the two object id columns; otherwise null selects every column of both tables.
     */
    private Cursor getTagMediaItems(final Tag tag, final SortOrder sortOrder, final boolean getObjectIdsOnly) {
        Cursor mediaItemsCursor;
        mediaItemsCursor = (Cursor) new DBReadExecutor() {
            @Override
            public final Object execute(ReadOnlySQLiteDatabase db) {
                String tagForeignKeyName = "media_item_id";
                String join = String.format("%s a INNER JOIN %s b ON a.%s = b.%s",
                        "media_item",
                        "tag_membership",
                        "id",
                        tagForeignKeyName);
                String[] whereArgs = {Long.toString(((TagBeanImpl)tag).getId())};
                String[] columnsForQuery = getObjectIdsOnly ? MEDIA_ITEM_ID_COLUMNS : null;
                Cursor cursor = db.query(join, columnsForQuery, "b.tag_id = ?", whereArgs, sortOrder.getOrderByString());
                return cursor;
            }
        }.execute(galleryDBConnectionManager);
        return mediaItemsCursor;
    }

    /**
     * Builds the same join as getTagMediaItems and adds optional conditions, dropping a clause
     * when its filter or type is null. With both present the clause reads b.tag_id = ? AND
     * a.<filter clause> AND a.type = ?, bound to the tag row id and the type ordinal.
     */
    private Cursor getTagMediaItemsByTypeAndDataSource(final Tag tag, final MediaType mediaType, final DataSourceFilter dataSourceFilter, final SortOrder sortOrder) {
        if(tag == null) {
            return new MatrixCursor(PROJ_ALL, 0);
        }
        Cursor mediaItemsCursor;
        mediaItemsCursor = (Cursor) new DBReadExecutor() {
            @Override
            public final Object execute(ReadOnlySQLiteDatabase db) {
                String tagForeignKeyName = "media_item_id";
                String join = String.format("%s a INNER JOIN %s b ON a.%s = b.%s",
                        "media_item",
                        "tag_membership",
                        "id",
                        tagForeignKeyName);
                String where = "b.tag_id = ?";
                String whereArgs2[];
                // The a. prefix qualifies the clause's leading column with the media_item alias,
                // so the filter clause is expected to begin with a media_item column name.
                if(dataSourceFilter != null) {
                    where += " AND a." + dataSourceFilter.getWhereClause();
                }
                if(mediaType != null) {
                    where += " AND a." + "type" + " = ?";
                    // Arguments follow placeholder order, tag id and then type, since the filter
                    // clause adds none.
                    whereArgs2 = new String[]{Long.toString(((TagBeanImpl)tag).getId()), Integer.toString(mediaType.ordinal())};
                } else {
                    whereArgs2 = new String[]{Long.toString(((TagBeanImpl)tag).getId())};
                }
                Cursor cursor = db.query(join, null, where, whereArgs2, sortOrder.getOrderByString());
                return cursor;
            }
        }.execute(galleryDBConnectionManager);
        return mediaItemsCursor;
    }

    /**
     * Only three patterns have a type; every other registered pattern, such as mediaItem/{id}, is
     * rejected like an unknown URI.
     */
    @Override
    public String getType(Uri uri) {
        if(uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }

        final int match = mUriMatcher.match(uri);
        String type = null;
        switch(match) {
            case MEDIA_ITEM_TAG: {
                type = "application/com.amazon.gallery.album";
                break;
            } case MEDIA_ITEM_BY_ID: {
                // A MIME type is looked up only for an existing photo; a missing item or any
                // non-photo gets the fixed placeholder string.
                ObjectID id = getObjectIdFromParam(uri);
                MediaItem item = mediaItemDao.getItemById(id);
                if(item != null && item.getType() == MediaType.PHOTO) {
                    type = getMimeType(item);
                } else {
                    type = "non-implemented mime type";
                }
                break;
            } case MEDIA_ITEMS: {
                type = "application/com.amazon.gallery.mediaItems";
                break;
            } default:
                throw new IllegalArgumentException("Unsupported URI scheme: " + uri);
        }

        return type;
    }

    /**
     * Maps the extension of the item's name to a MIME type through exact, case-sensitive matches,
     * so IMG.JPG yields unknown/unknown. Example: a.tar.jpg keeps .jpg and becomes image/jpeg.
     * Only photos and videos are examined; other types and a null item keep the default.
     */
    private static String getMimeType(MediaItem item) {
        String mimeType = "unknown/unknown";
        if(item != null) {

            String name = item.getName();
            // keep only the extension, including the dot
            if(name != null && name.lastIndexOf('.') >= 0) {
                // With no dot the whole name is compared, and a name without a dot can never equal
                // one of the extension literals.
                name = name.substring(name.lastIndexOf('.'));
            }
            if(MediaType.PHOTO.equals(item.getType())) {
                if(".png".equals(name)) {
                    mimeType = "image/png";
                } else if(".jpeg".equals(name)) {
                    mimeType = "image/jpeg";
                } else if(".jpg".equals(name)) {
                    mimeType = "image/jpeg";
                }
            } else if(MediaType.VIDEO.equals(item.getType())) {
                if(".mpeg".equals(name)) {
                    mimeType = "video/mpeg";
                } else if(".mp4".equals(name)) {
                    mimeType = "video/mp4";
                }
            }
        }
        return mimeType;
    }

    /**
     * Uses only the last path segment, parsed as an ObjectID, so the URI is not checked against
     * the matcher and the mode is not read; the descriptor is always read-only. The result is
     * null, not a FileNotFoundException, when the item is unknown or no cut could be opened.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        if(uri == null) {
            throw new IllegalArgumentException("Uri cannot be null.");
        }
        final ObjectID id = getObjectIdFromParam(uri);
        MediaItem item = mediaItemDao.getItemById(id);

        return item != null ? buildFileDescriptor(item) : null;
    }

    /**
     * This content provider does not support insertion of media items
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        throw new UnsupportedOperationException("MediaItemContentProvider does not support insertion of media items.");
    }

    /**
     * This content provider does not support deletion of media items
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        throw new UnsupportedOperationException("MediaItemContentProvider does not support deletion of media items.");
    }

    /**
     * Handles only hasAnyContent, which reports under resultHasAnyContent whether tag_membership
     * holds at least one row: a count of 0 gives false and 3 gives true. Other method names go to
     * ContentProvider.call.
     */
    @Override
    public Bundle call(final String method, final String arg, final Bundle extras) {
        final Bundle result;
        if ("hasAnyContent".equals(method)) {
            result = new Bundle();
            long hasAnyContent = (Long) new DBReadExecutor() {
                @Override
                protected final Object execute(ReadOnlySQLiteDatabase db) {
                    return db.count("tag_membership", null);
                }
            }.execute(galleryDBConnectionManager);
            result.putBoolean("resultHasAnyContent", hasAnyContent > 0);
        } else {
            result = super.call(method, arg, extras);
        }
        return result;
    }

    /**
     * This content provider does not support modification of media items
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {

        throw new UnsupportedOperationException("MediaItemContentProvider does not support modification of media items.");
    }

    /**
     * Sorting is by date_created in both directions; subclasses can override either hook, which
     * onCreate reads once.
     */
    protected SortOrder getDescendingOrder() {
        return new SortOrder("date_created", SortOrder.Order.DESC);
    }

    protected SortOrder getAscendingOrder() {
        return new SortOrder("date_created", SortOrder.Order.ASC);
    }

    /**
     * Prefers cached cuts. If the disk store has none for the node id, it asks the network store
     * to load a 1024 by 1024 scale-to-fit JPG inline, then reads the cache again only when that
     * load reports success.
     */
    private ParcelFileDescriptor buildFileDescriptor(MediaItem item) {
        if(item == null) {
            throw new IllegalArgumentException("MediaItem must not be null");
        }

        List<CacheFile> cuts = diskStore.getAllCuts(item.getNodeId());
        if(cuts.isEmpty()) {
            if (networkStore.loadContentSynchronously(item,
                    1024,
                    1024,
                    ScaleMode.SCALE_TO_FIT, Asset.AssetType.JPG, true)) {
                cuts = diskStore.getAllCuts(item.getNodeId());
            }
        }
        ParcelFileDescriptor descriptor = null;
        // Picks the cut with the greatest bounding size, and ties keep the earlier cut: sizes 256,
        // 1024, 512 select the 1024 cut.
        if(!cuts.isEmpty()) {
            CacheFile bigCut = cuts.get(0);
            // find the biggest cut
            for(int i = 1; i < cuts.size(); i++) {
                CacheFile cut = cuts.get(i);
                if(cut.getBoundingSize() > bigCut.getBoundingSize()) {
                    bigCut = cut;
                }
            }
            // A missing file is logged and null returned instead of propagating
            // FileNotFoundException.
            try {
                descriptor = ParcelFileDescriptor.open(bigCut.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch(FileNotFoundException e) {
                GLogger.ex(TAG, "Could not find specified file", e);
            }
        }
        return descriptor;
    }
}
