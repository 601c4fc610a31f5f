/*
 * Stores media items in media_item and their tag links in tag_membership, with reads going through
 * the nested QueryExecutor and writes through DBWriteExecutor blocks. Reads fetch the item rows
 * first, then attach each item's tags with a second, batched join. Every write path ends in write,
 * which inserts or updates a row by row id or object id and refreshes its memberships, or in
 * deleteRow, which clears memberships before removing the row. Changes are gathered in a
 * ChangeList inside the write block, and notifyObservers runs after the block returns.
 * sessionCount rises with every row written or removed and on sign-out.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediaitem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Environment;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.LocalMediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDaoException;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaPropertyObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagPropertyObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagTypeObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTypeObserver;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.DBWriteExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.model.MediaItemBeanImpl;
import com.amazon.gallery.framework.data.model.MediaItemCollectionBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.data.model.StoryVideoBeanImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * The media item DAO over the media_item and tag_membership tables of the gallery database. Every
 * write runs in one transaction and is then reported to the observers: all-items observers get the
 * change list; type, tag, tag type and property observers are told for each type, tag and property
 * the changed items have.
 */
public class LocalMediaItemDaoSqliteImpl implements LocalMediaItemDao {

    private static final String TAG = LocalMediaItemDaoSqliteImpl.class.getName();
    private static final String TABLE = MediaItemKeys.TABLE;
    /**
     * Matches a row by the two halves of an object id; idArgs supplies them hi first, then low.
     */
    private static final String BY_OBJECT_ID = "object_id_hi = ? AND object_id_low = ?";
    /**
     * The argument is the tag's row id, not its object id; tagRowId supplies it.
     */
    private static final String IN_TAG = "id IN (SELECT media_item_id FROM tag_membership WHERE tag_id = ?)";
    private static final String ON_DEVICE = "local_path IS NOT NULL";
    /**
     * The largest number of values bound in one IN list. SQLite limits the host parameters a
     * statement may have, so longer lists are split into batches of this size.
     */
    private static final int BATCH = 500;

    /**
     * Runs the reads of the DAO against the gallery database.
     */
    public static class QueryExecutor {

        private final GalleryDBConnectionManager connectionManager;

        /**
         * Uses the same connection manager as the DAO. Each method wraps its query in a
         * DBReadExecutor that is given the manager and hands the query a read-only database.
         */
        @Inject
        public QueryExecutor(GalleryDBConnectionManager connectionManager) {
            this.connectionManager = connectionManager;
        }

        List<MediaItem> queryItems(final LocalMediaItemDaoSqliteImpl dao, final String selection, final String[] args,
                                   final String orderBy, final String limit) {
            return new DBReadExecutor<List<MediaItem>>() {
                @Override
                protected List<MediaItem> execute(ReadOnlySQLiteDatabase db) {
                    // A null projection reads every column, which SQLiteDaoUtil needs to fill an
                    // item. The cursor is closed in finally even when building an item throws.
                    Cursor cursor = db.query(TABLE, null, selection, args, null, null, orderBy, limit);
                    try {
                        return SQLiteDaoUtil.cursorToMediaItemsList(cursor, dao);
                    } finally {
                        cursor.close();
                    }
                }
            }.execute(connectionManager);
        }

        List<ObjectID> queryIds(final String selection, final String[] args, final String orderBy) {
            return new DBReadExecutor<List<ObjectID>>() {
                @Override
                protected List<ObjectID> execute(ReadOnlySQLiteDatabase db) {
                    // Reads only the two id halves, so ObjectIDs are built without making items;
                    // hi is column 0 and low is column 1, the order of ObjectID's constructor.
                    Cursor cursor = db.query(TABLE, new String[]{"object_id_hi", "object_id_low"}, selection, args, orderBy);
                    try {
                        List<ObjectID> ids = new ArrayList<ObjectID>(cursor.getCount());
                        // Starting before the first row, moveToNext visits every row, and none on
                        // an empty cursor.
                        while (cursor.moveToNext()) {
                            ids.add(new ObjectID(cursor.getLong(0), cursor.getLong(1)));
                        }
                        return ids;
                    } finally {
                        cursor.close();
                    }
                }
            }.execute(connectionManager);
        }

        long countOrThrow(final String selection, final String[] args) throws MediaItemDaoException {
            try {
                // Wraps SQLException in MediaItemDaoException for the count methods that declare
                // it; count itself lets the SQLException through.
                return count(selection, args);
            } catch (SQLException e) {
                throw new MediaItemDaoException(e);
            }
        }

        long count(final String selection, final String[] args) {
            return new DBReadExecutor<Long>() {
                @Override
                protected Long execute(ReadOnlySQLiteDatabase db) {
                    return db.count(TABLE, selection, args);
                }
            }.execute(connectionManager);
        }

        /**
         * @return the tags of each of the given media item rows
         */
        Map<Long, Set<Tag>> queryTags(final LocalTagDao tagDao, final List<Long> itemIds) {
            // Joins memberships to tags for up to BATCH item ids per query. A tag linked to
            // several items is built once through tagsById, so those items share the same Tag
            // object. Items without memberships get no map entry. Example: 1200 ids run as three
            // queries of 500, 500 and 200 ids.
            return new DBReadExecutor<Map<Long, Set<Tag>>>() {
                @Override
                protected Map<Long, Set<Tag>> execute(ReadOnlySQLiteDatabase db) {
                    Map<Long, Set<Tag>> tags = new HashMap<Long, Set<Tag>>();
                    Map<Long, Tag> tagsById = new HashMap<Long, Tag>();
                    for (int start = 0; start < itemIds.size(); start += BATCH) {
                        List<Long> batch = itemIds.subList(start, Math.min(itemIds.size(), start + BATCH));
                        String[] args = new String[batch.size()];
                        for (int i = 0; i < args.length; i++) {
                            args[i] = String.valueOf(batch.get(i));
                        }
                        // member_item_id renames the membership's item id so it cannot clash with
                        // the id column that t.* brings in for the tag.
                        Cursor cursor = db.rawQuery("SELECT tm.media_item_id AS member_item_id, t.* FROM tag_membership tm"
                                + " JOIN tag t ON t.id = tm.tag_id WHERE tm.media_item_id IN ("
                                + SQLiteDaoUtil.getParameterListStringForArgumentList(args.length) + ")", args);
                        try {
                            int itemIndex = cursor.getColumnIndex("member_item_id");
                            // With the membership's id renamed, id is the tag's row id.
                            int idIndex = cursor.getColumnIndex("id");
                            while (cursor.moveToNext()) {
                                long tagId = cursor.getLong(idIndex);
                                Tag tag = tagsById.get(tagId);
                                if (tag == null) {
                                    // Built from the current joined row; the tag reader ignores
                                    // the extra member_item_id column.
                                    tag = SQLiteDaoUtil.itemFromCursor(cursor, tagDao);
                                    tagsById.put(tagId, tag);
                                }
                                long itemId = cursor.getLong(itemIndex);
                                Set<Tag> itemTags = tags.get(itemId);
                                if (itemTags == null) {
                                    itemTags = new HashSet<Tag>();
                                    tags.put(itemId, itemTags);
                                }
                                itemTags.add(tag);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    return tags;
                }
            }.execute(connectionManager);
        }
    }

    private final GalleryDBConnectionManager connectionManager;
    private final QueryExecutor queryExecutor;
    private final FamilySharedPrefs familySharedPrefs;
    /**
     * Not final because setTagDao assigns it. While it is null, reads return items without tags,
     * and tags without a row id resolve to -1.
     */
    private LocalTagDao tagDao;
    /**
     * Incremented for each row written or deleted and on sign-out; getSessionCount returns it.
     */
    private final AtomicLong sessionCount = new AtomicLong();

    /**
     * Copy-on-write sets let notifyObservers iterate while other threads register or unregister
     * observers.
     */
    private final Set<AllMediaItemsObserver> allItemsObservers = new CopyOnWriteArraySet<AllMediaItemsObserver>();
    /**
     * The keyed maps hold one copy-on-write set per key, and register creates that set on first
     * use while holding the map's lock.
     */
    private final Map<MediaType, Set<MediaTypeObserver>> mediaTypeObservers = new ConcurrentHashMap<MediaType, Set<MediaTypeObserver>>();
    /**
     * Keyed by the tag's object id rather than the Tag object, so observers registered through any
     * Tag instance with that id are reached.
     */
    private final Map<ObjectID, Set<MediaTagObserver>> tagObservers = new ConcurrentHashMap<ObjectID, Set<MediaTagObserver>>();
    private final Map<TagType, Set<MediaTagTypeObserver>> tagTypeObservers = new ConcurrentHashMap<TagType, Set<MediaTagTypeObserver>>();
    private final Map<MediaProperty, Set<MediaPropertyObserver>> propertyObservers = new ConcurrentHashMap<MediaProperty, Set<MediaPropertyObserver>>();
    private final Map<TagProperty, Set<MediaTagPropertyObserver>> tagPropertyObservers = new ConcurrentHashMap<TagProperty, Set<MediaTagPropertyObserver>>();

    /**
     * Leaves tagDao null; setTagDao must run before reads can attach tags or resolve tags by
     * object id.
     */
    public LocalMediaItemDaoSqliteImpl(Context context, GalleryDBConnectionManager connectionManager, QueryExecutor queryExecutor) {
        this.connectionManager = connectionManager;
        this.queryExecutor = queryExecutor;
        this.familySharedPrefs = new FamilySharedPrefs(context);
    }

    /**
     * The constructor the injector uses; the DAO reads and writes through the connection manager
     * and the query executor, and reaches the tags through the tag DAO.
     */
    @Inject
    public LocalMediaItemDaoSqliteImpl(CursorListFactoryImpl<MediaItem> cursorListFactory, LocalTagDao tagDao,
                                       FamilySharedPrefs familySharedPrefs, Context context,
                                       GalleryDBConnectionManager connectionManager, QueryExecutor queryExecutor,
                                       GroupUploadsDestinationUtil groupUploadsDestinationUtil) {
        this(context, connectionManager, queryExecutor);
        setTagDao(tagDao);
    }

    public void setTagDao(LocalTagDao tagDao) {
        this.tagDao = tagDao;
    }

    // ---------------------------------------------------------------- creation

    @Override
    public MediaItem create(MediaType mediaType) {
        // VIDEO and STORY_VIDEO get their own classes, and every other media type becomes a
        // PhotoBeanImpl.
        switch (mediaType) {
            case VIDEO:
                return new VideoSqliteImpl();
            case STORY_VIDEO:
                return new StoryVideoBeanImpl();
            default:
                return new PhotoBeanImpl();
        }
    }

    @Override
    public MediaItem create(MediaType mediaType, GroupType groupType) {
        MediaItem item = create(mediaType);
        item.setGroupType(groupType);
        return item;
    }

    // ---------------------------------------------------------------- reads

    private List<MediaItem> query(String selection, String[] args, String orderBy, String limit) {
        // Makes two reads: first the rows, then the tags of all returned items in batches,
        // attached by row id. Items without memberships keep whatever tags the new bean started
        // with.
        List<MediaItem> items = queryExecutor.queryItems(this, selection, args, orderBy, limit);
        if (tagDao != null && !items.isEmpty()) {
            List<Long> ids = new ArrayList<Long>(items.size());
            for (MediaItem item : items) {
                ids.add(item.getId());
            }
            Map<Long, Set<Tag>> tags = queryExecutor.queryTags(tagDao, ids);
            for (MediaItem item : items) {
                Set<Tag> itemTags = tags.get(item.getId());
                if (itemTags != null) {
                    item.setTags(itemTags);
                }
            }
        }
        return items;
    }

    private MediaItem queryOne(String selection, String[] args) {
        // A limit of 1 returns the first match; with several matches and no order, SQLite decides
        // which row that is.
        List<MediaItem> items = query(selection, args, null, "1");
        return items.isEmpty() ? null : items.get(0);
    }

    private static MediaItemCollection collection(List<MediaItem> items) {
        MediaItemCollectionBeanImpl collection = new MediaItemCollectionBeanImpl();
        collection.mediaItems = items;
        return collection;
    }

    private static String[] idArgs(ObjectID objectId) {
        // hi comes first, matching the placeholder order of BY_OBJECT_ID.
        return new String[]{String.valueOf(objectId.getMostSignificantBits()), String.valueOf(objectId.getLeastSignificantBits())};
    }

    private static String orderBy(SortOrder sortOrder) {
        // With no sort order given, the order of MediaItemSortType.TIME_STAMP_DESC is used.
        return (sortOrder != null ? sortOrder : MediaItemSortType.TIME_STAMP_DESC.getSortOrder()).getOrderByString();
    }

    /**
     * @return the row id of the tag, looked up by object id when the tag does not carry it
     */
    private long tagRowId(Tag tag) {
        // Row ids of an AUTOINCREMENT table start at 1, so a positive id means the tag came from
        // or went to its row. Otherwise the tag DAO looks the row up by object id. The result -1
        // matches no tag_membership row, so queries that use it return nothing.
        if (tag.getId() > 0) {
            return tag.getId();
        }
        if (tag.getObjectId() == null || tagDao == null) {
            return -1;
        }
        Tag stored = tagDao.getTagById(tag.getObjectId());
        return stored == null ? -1 : stored.getId();
    }

    @Override
    public MediaItem getItemById(ObjectID objectId) {
        // A null object id gives null without querying.
        return objectId == null ? null : queryOne(BY_OBJECT_ID, idArgs(objectId));
    }

    @Override
    public MediaItem getItemByIdAndTag(ObjectID objectId, ObjectID tagId) {
        // Matches the tag by object id through a join, so tagId is an object id and need not be
        // backed by the tag's row id.
        return queryOne("object_id_hi = ? AND object_id_low = ? AND id IN (SELECT tm.media_item_id FROM tag_membership tm"
                        + " JOIN tag t ON t.id = tm.tag_id WHERE t.object_id_hi = ? AND t.object_id_low = ?)",
                new String[]{String.valueOf(objectId.getMostSignificantBits()), String.valueOf(objectId.getLeastSignificantBits()),
                        String.valueOf(tagId.getMostSignificantBits()), String.valueOf(tagId.getLeastSignificantBits())});
    }

    @Override
    public MediaItem getItemByNodeId(String nodeId) {
        return nodeId == null ? null : queryOne("node_id = ?", new String[]{nodeId});
    }

    @Override
    public MediaItemCollection getAllItems() {
        return collection(query(null, null, orderBy(null), null));
    }

    @Override
    public MediaItemCollection getItemsByTag(Tag tag) {
        return getItemsByTag(tag, null);
    }

    @Override
    public MediaItemCollection getItemsByTag(Tag tag, SortOrder sortOrder) {
        // A tag with no stored row resolves to -1 and so yields an empty collection.
        return collection(query(IN_TAG, new String[]{String.valueOf(tagRowId(tag))}, orderBy(sortOrder), null));
    }

    /**
     * The cover items of a tag: its chosen cover first, then its newest items, as many as the tag
     * shows covers (at least one).
     */
    @Override
    public MediaItemCollection getCoversByTag(Tag tag) {
        int count = Math.max(1, tag.getNumCovers());
        List<MediaItem> covers = new ArrayList<MediaItem>(count);
        if (tag.getCoverId() != null) {
            MediaItem cover = getItemById(tag.getCoverId());
            if (cover != null) {
                covers.add(cover);
            }
        }
        if (covers.size() < count) {
            // Asking for count rows is enough: at most one of them is the chosen cover, and the
            // cover already fills one slot. Example: numCovers 3 with a stored cover gives the
            // cover plus the two newest rows that are not it.
            for (MediaItem item : query(IN_TAG, new String[]{String.valueOf(tagRowId(tag))}, orderBy(null), String.valueOf(count))) {
                // When the tag has no cover id, equals(null) is false, so no row is skipped on
                // that account.
                if (covers.size() < count && !covers.contains(item) && !item.getObjectId().equals(tag.getCoverId())) {
                    covers.add(item);
                }
            }
        }
        return collection(covers);
    }

    @Override
    public MediaItemCollection getUnuploadedItemsByTag(Tag tag) {
        // Selects items in the tag that have a file on the device and any sync state other than
        // SYNCED.
        return collection(query(IN_TAG + " AND " + ON_DEVICE + " AND sync_state != ?",
                new String[]{String.valueOf(tagRowId(tag)), String.valueOf(SyncState.SYNCED.value)}, orderBy(null), null));
    }

    @Override
    public MediaItemCollection getItemsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        // type stores the MediaType ordinal, as toContentValues writes it, so the order of the
        // MediaType constants is part of the stored data.
        return collection(query("type = ?", new String[]{String.valueOf(mediaType.ordinal())}, orderBy(sortOrder), null));
    }

    @Override
    public MediaItemCollection getItemsByProperty(MediaProperty property, SortOrder sortOrder) {
        String selection;
        String[] args = null;
        // Only LOCAL, CAMERA and FAVORITE map to columns; any other property returns an empty
        // collection without touching the database.
        if (property == CommonMediaProperty.LOCAL) {
            selection = ON_DEVICE;
        } else if (property == CommonMediaProperty.CAMERA) {
            selection = "local_path LIKE ?";
            // The DCIM path plus /% is a LIKE prefix that matches files anywhere below that
            // directory.
            args = new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/%"};
        } else if (property == CommonMediaProperty.FAVORITE) {
            selection = "favorite = 1";
        } else {
            return collection(new ArrayList<MediaItem>());
        }
        return collection(query(selection, args, orderBy(sortOrder), null));
    }

    @Override
    public MediaItemCollection getItemsBySyncState(SyncState syncState) {
        return collection(query("sync_state = ?", new String[]{String.valueOf(syncState.value)}, orderBy(null), null));
    }

    @Override
    public List<MediaItem> getItemsByMetadata(String key, List<String> values) {
        List<MediaItem> result = new ArrayList<MediaItem>();
        // Loads every item that has metadata and filters in memory on the parsed key, since the
        // column holds one JSON string. An item lacking the key matches only if values contains
        // null.
        for (MediaItem item : query("metadata IS NOT NULL", null, orderBy(null), null)) {
            if (values.contains(item.getMetadata().get(key))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Splits the values into IN lists of at most BATCH. It calls queryExecutor directly, so no
     * tags are attached, and results come in batch order without sorting. The input is a Set, so
     * no value is queried twice.
     */
    private List<MediaItem> queryRawIn(String column, Set<String> values) {
        List<String> list = new ArrayList<String>(values);
        List<MediaItem> result = new ArrayList<MediaItem>();
        for (int start = 0; start < list.size(); start += BATCH) {
            List<String> batch = list.subList(start, Math.min(list.size(), start + BATCH));
            result.addAll(queryExecutor.queryItems(this, column + " IN (" + SQLiteDaoUtil.getParameterListStringForArgumentList(batch.size()) + ")",
                    batch.toArray(new String[0]), null, null));
        }
        return result;
    }

    /**
     * @return the items with the given local paths, without their tags
     */
    @Override
    public List<MediaItem> getRawItemsByLocalPaths(Set<String> localPaths) {
        return queryRawIn("local_path", localPaths);
    }

    /**
     * @return the items with the given node ids, without their tags
     */
    @Override
    public List<MediaItem> getRawItemsByNodeIds(Set<String> nodeIds) {
        return queryRawIn("node_id", nodeIds);
    }

    @Override
    public MediaItem getItemByDigest(String fullMd5, String visualDigest) {
        // Tries the full MD5 first; the visual digest is used only when the MD5 is null or finds
        // nothing. When both are null the result is null.
        if (fullMd5 != null) {
            MediaItem item = queryOne("full_md5 = ?", new String[]{fullMd5});
            if (item != null || visualDigest == null) {
                return item;
            }
        }
        return visualDigest == null ? null : queryOne("visual_digest = ?", new String[]{visualDigest});
    }

    @Override
    public List<ObjectID> getAllMediaIds() {
        return getAllMediaIds(null);
    }

    @Override
    public List<ObjectID> getAllMediaIds(SortOrder sortOrder) {
        return queryExecutor.queryIds(null, null, orderBy(sortOrder));
    }

    @Override
    public List<ObjectID> getMediaIdsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        return queryExecutor.queryIds("type = ?", new String[]{String.valueOf(mediaType.ordinal())}, orderBy(sortOrder));
    }

    @Override
    public List<ObjectID> getMediaIdsByTag(Tag tag) {
        return queryExecutor.queryIds(IN_TAG, new String[]{String.valueOf(tagRowId(tag))}, orderBy(null));
    }

    @Override
    public int getItemsOnDeviceCount() {
        // Counts rows that have a local path.
        return (int) queryExecutor.count(ON_DEVICE, null);
    }

    /**
     * Appends one placeholder per state and adds that state's value to args, keeping the arguments
     * in placeholder order after whatever the caller added before. Example: two states give
     * sync_state IN (?,?).
     */
    private static String syncStateSelection(Set<SyncState> syncStates, List<String> args) {
        StringBuilder selection = new StringBuilder("sync_state IN (");
        for (SyncState state : syncStates) {
            // The first placeholder is written without a comma because the builder then ends in
            // the opening parenthesis.
            selection.append(args.isEmpty() || selection.charAt(selection.length() - 1) == '(' ? "?" : ",?");
            args.add(String.valueOf(state.value));
        }
        return selection.append(')').toString();
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates) throws MediaItemDaoException {
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(mediaType.ordinal()));
        // The argument order must follow the placeholder order: type first, then the states.
        String selection = ON_DEVICE + " AND type = ? AND " + syncStateSelection(syncStates, args);
        return queryExecutor.countOrThrow(selection, args.toArray(new String[0]));
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, String pathPrefix) throws MediaItemDaoException {
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(mediaType.ordinal()));
        // Escapes the prefix so that backslash, % and _ match literally, then appends %; a prefix
        // of /a_b becomes the argument /a\_b%.
        String selection = ON_DEVICE + " AND type = ? AND " + syncStateSelection(syncStates, args) + " AND local_path LIKE ? ESCAPE '\\'";
        // Backslashes are escaped first, so the backslashes added for % and _ are not doubled
        // afterwards.
        args.add(pathPrefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%");
        return queryExecutor.countOrThrow(selection, args.toArray(new String[0]));
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, Set<Tag> tags) throws MediaItemDaoException {
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(mediaType.ordinal()));
        // Counts items in any of the given tags. A tag with no row contributes -1, which matches
        // nothing.
        StringBuilder selection = new StringBuilder(ON_DEVICE + " AND type = ? AND " + syncStateSelection(syncStates, args)
                + " AND id IN (SELECT media_item_id FROM tag_membership WHERE tag_id IN (");
        int n = 0;
        for (Tag tag : tags) {
            selection.append(n++ == 0 ? "?" : ",?");
            args.add(String.valueOf(tagRowId(tag)));
        }
        selection.append("))");
        // An empty tag set returns 0 without querying, because its IN list would have no
        // placeholders.
        return n == 0 ? 0 : queryExecutor.countOrThrow(selection.toString(), args.toArray(new String[0]));
    }

    @Override
    public long getItemsCountBySyncState(SyncState syncState) {
        return queryExecutor.count("sync_state = ?", new String[]{String.valueOf(syncState.value)});
    }

    /**
     * Counts the account's own items in the cloud: synced and not from a family member's archive.
     */
    @Override
    public long getYourPhotosCount() {
        // yours is written by toContentValues from MediaItemUtil.belongsToCurrentUser.
        return queryExecutor.count("sync_state = ? AND yours = 1", new String[]{String.valueOf(SyncState.SYNCED.value)});
    }

    @Override
    public long getSessionCount() {
        return sessionCount.get();
    }

    /**
     * The account's database is deleted on sign-out: the rows a running sync read are gone, so the
     * session moves on.
     */
    @Override
    public void onAccountDeregistered() {
        sessionCount.incrementAndGet();
    }

    // ---------------------------------------------------------------- writes

    ContentValues toContentValues(MediaItem item) {
        // Fills every column of media_item except id. Insert and update both use these values, so
        // each save rewrites all of these columns, not only the ones that changed.
        ContentValues values = new ContentValues();
        values.put(MediaItemKeys.TYPE, item.getType().ordinal());
        values.put(MediaItemKeys.OBJECT_ID_HI, item.getObjectId().getMostSignificantBits());
        values.put(MediaItemKeys.OBJECT_ID_LOW, item.getObjectId().getLeastSignificantBits());
        values.put(MediaItemKeys.NODE_ID, item.getNodeId());
        values.put(MediaItemKeys.WIDTH, item.getWidth());
        values.put(MediaItemKeys.HEIGHT, item.getHeight());
        values.put(MediaItemKeys.NAME, item.getName());
        values.put(MediaItemKeys.ASSET_HASH, item.getAssetHash());
        values.put(MediaItemKeys.CAPTION, item.getCaption());
        values.put(MediaItemKeys.LOCAL_PATH, item.getLocalPath());
        values.put(MediaItemKeys.DATE_CREATED, item.getDateCreatedMs());
        values.put(MediaItemKeys.DATE_CREATED_UTC, item.getDateCreatedUTCMs());
        values.put(MediaItemKeys.DATE_MODIFIED, item.getDateModifiedMs());
        values.put(MediaItemKeys.DATE_ADDED, item.getDateAddedMs());
        values.put(MediaItemKeys.DATE_TAKEN, item.getDateTakenMs());
        // Only bean items carry latitude and longitude. For other items the keys are absent, so an
        // update keeps the stored values and an insert leaves them NULL.
        if (item instanceof MediaItemBeanImpl) {
            values.put(MediaItemKeys.LAT, ((MediaItemBeanImpl) item).getLat());
            values.put(MediaItemKeys.LON, ((MediaItemBeanImpl) item).getLon());
        }
        // Items that are not videos store a duration of 0.
        values.put(MediaItemKeys.DURATION, item instanceof Video ? ((Video) item).getDuration() : 0L);
        ObjectID uploaded = item.getUploadedObjectId();
        // A missing uploaded id or parent id is stored as 0 in both halves.
        values.put(MediaItemKeys.UPLOADED_ID_HI, uploaded != null ? uploaded.getMostSignificantBits() : 0L);
        values.put(MediaItemKeys.UPLOADED_ID_LOW, uploaded != null ? uploaded.getLeastSignificantBits() : 0L);
        values.put(MediaItemKeys.ORIENTATION, item.getOrientation());
        ObjectID parent = item.getParentObjectID();
        values.put(MediaItemKeys.PARENT_MEDIA_ID_HI, parent != null ? parent.getMostSignificantBits() : 0L);
        values.put(MediaItemKeys.PARENT_MEDIA_ID_LOW, parent != null ? parent.getLeastSignificantBits() : 0L);
        // NONE and NOT_SYNCED are stored when the item has no group type or sync state.
        values.put(MediaItemKeys.GROUP_TYPE, (item.getGroupType() != null ? item.getGroupType() : GroupType.NONE).value);
        values.put(MediaItemKeys.SYNC_STATE, (item.getSyncState() != null ? item.getSyncState() : SyncState.NOT_SYNCED).value);
        values.put(MediaItemKeys.TIME_STAMP, item.getTimestampMs());
        // timeline_time_stamp and timeline_date_added hold the local day as yyyyMMdd from dayOf,
        // or 0 when there is no time.
        values.put(MediaItemKeys.TIMELINE_TIME_STAMP, dayOf(item.getTimestampMs()));
        values.put(MediaItemKeys.TIMELINE_DATE_ADDED, dayOf(item.getDateAddedMs()));
        // The last four digits are month times 100 plus day, so the same calendar day in different
        // years shares one month_day value.
        values.put(MediaItemKeys.MONTH_DAY, dayOf(item.getTimestampMs()) % 10000);
        values.put(MediaItemKeys.MIME_TYPE, item.getMIMEType());
        values.put(MediaItemKeys.EVENT_ID, item.getEventId());
        values.put(MediaItemKeys.FULL_MD5, item.getFullMd5());
        values.put(MediaItemKeys.SIZE, item.getSize());
        values.put(MediaItemKeys.CLOUD_SIZE, item.getCloudSize());
        values.put(MediaItemKeys.HIDDEN, item.isHidden() ? 1 : 0);
        values.put(MediaItemKeys.FAVORITE, item.isFavorite() ? 1 : 0);
        // Recomputed on every save from the family preferences.
        values.put(MediaItemKeys.YOURS, MediaItemUtil.belongsToCurrentUser(item, familySharedPrefs) ? 1 : 0);
        // family is 1 whenever an archive owner is set, since -1 means none.
        values.put(MediaItemKeys.FAMILY, item.getFamilyArchiveOwner() == -1 ? 0 : 1);
        values.put(MediaItemKeys.FAMILY_ARCHIVE_OWNER, item.getFamilyArchiveOwner());
        values.put(MediaItemKeys.VISUAL_DIGEST, item.getVisualDigest());
        values.put(MediaItemKeys.OWNER_ID, item.getOwnerId());
        values.put(MediaItemKeys.IN_SHARED_ALBUM, item.isInSharedAlbum() ? 1 : 0);
        values.put(MediaItemKeys.SHARED_BY_ID, item.getSharedById());
        Map<String, String> metadata = item.getMetadata();
        // Follows the same rule as SQLiteDaoUtil.toJson: null or empty metadata is stored as NULL.
        values.put(MediaItemKeys.METADATA, metadata == null || metadata.isEmpty() ? null : new JSONObject(metadata).toString());
        return values;
    }

    /**
     * @return the local calendar day of the time as yyyyMMdd, or 0 for no time
     */
    static int dayOf(long timeMs) {
        // Times at or before the epoch give 0.
        if (timeMs <= 0) {
            return 0;
        }
        // Uses the device's default time zone, so the stored day is the local day at save time.
        // Calendar months are 0-based, hence the +1; month index 2 with day 9 gives 309 in the low
        // digits.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static long findRowId(ReadOnlySQLiteDatabase db, String selection, String[] args) {
        // Returns -1 when no row matches.
        Cursor cursor = db.query(TABLE, new String[]{"id"}, selection, args, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts or updates the item's row and its tag memberships; records the change.
     */
    private void write(ReadWriteSQLiteDatabase db, MediaItem item, int revision, ChangeList<MediaItem> changes) {
        // An item without an object id gets the halves of a random UUID, so no inserted row has an
        // empty object id pair. The caller's item object is changed.
        if (item.getObjectId() == null) {
            UUID uuid = UUID.randomUUID();
            item.setObjectId(new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits()));
        }
        ContentValues values = toContentValues(item);
        // A row id stored on the item takes precedence over a lookup by object id.
        long rowId = item.getId() > 0 ? item.getId() : findRowId(db, BY_OBJECT_ID, idArgs(item.getObjectId()));
        // Updates when a row is known and the update changes it. If the remembered row no longer
        // exists, the update changes nothing and a new row is inserted with a new id.
        if (rowId > 0 && db.update(TABLE, values, "id = ?", new String[]{String.valueOf(rowId)}) > 0) {
            if (changes != null) {
                changes.add(item, ChangeList.ChangeType.MODIFIED);
            }
        } else {
            // insertOrThrow throws SQLException on a constraint violation, such as another row
            // already holding this object id pair.
            rowId = db.getDatabase().insertOrThrow(TABLE, null, values);
            if (changes != null) {
                changes.add(item, ChangeList.ChangeType.ADDED);
            }
        }
        // Only bean items get the row id back; other implementations keep their previous id.
        if (item instanceof MediaItemBeanImpl) {
            ((MediaItemBeanImpl) item).setId(rowId);
        }
        // Memberships are only added or refreshed here. Tags the item no longer lists keep their
        // rows until deleteTagMemberships, cleanupTagMembership or a row delete removes them.
        Set<Tag> tags = item.getTags();
        if (tags != null) {
            for (Tag tag : tags) {
                long tagId = tagRowId(tag);
                if (tagId > 0) {
                    // A positive revision, such as a cold boot's, is used for every tag of the
                    // item; otherwise each tag's own media items sync version is recorded.
                    writeMembership(db, rowId, tagId, revision > 0 ? revision : tag.getMediaItemsSyncVersion());
                }
            }
        }
        // Counted once per item written, whether by update or insert.
        sessionCount.incrementAndGet();
    }

    private static void writeMembership(ReadWriteSQLiteDatabase db, long itemId, long tagId, int revision) {
        ContentValues membership = new ContentValues();
        membership.put("media_item_id", itemId);
        membership.put("tag_id", tagId);
        membership.put("tag_media_revision_id", revision);
        // CONFLICT_REPLACE replaces an existing (item, tag) row, so rewriting a membership updates
        // its revision instead of failing on the primary key.
        db.getDatabase().insertWithOnConflict("tag_membership", null, membership, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Empty input returns before any write, so observers hear nothing.
     */
    private void writeAll(final Collection<MediaItem> items, final int revision) {
        if (items.isEmpty()) {
            return;
        }
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : items) {
                    write(db, item, revision, changes);
                }
                return changes;
            }
        }.execute(connectionManager);
        // Observers are called after the write block has returned.
        notifyObservers(changes);
    }

    @Override
    public void bulkInsert(ReadWriteSQLiteDatabase database, Collection<MediaItem> mediaItems) {
        for (MediaItem item : mediaItems) {
            write(database, item, 0, null);
        }
    }

    /**
     * Saves the item; the flag is about storing an undoable action, which this DAO does not keep.
     */
    @Override
    public void save(MediaItem mediaItem, boolean bypassActionStoring) {
        // The flag does not change how the item is written.
        writeAll(Collections.singletonList(mediaItem), 0);
    }

    @Override
    public void save(Collection<MediaItem> mediaItems) {
        writeAll(mediaItems, 0);
    }

    @Override
    public void save(Collection<MediaItem> mediaItems, boolean bypassActionStoring) {
        writeAll(mediaItems, 0);
    }

    /**
     * Saves the items as members of the tag at the tag's current sync version, then removes the
     * tag's members of older versions, which the sync no longer reported.
     */
    @Override
    public void saveForColdBoot(Tag tag, List<MediaItem> mediaItems) {
        // Items that lack the tag get it added in a new HashSet copied from their tags, so the set
        // the item held before is not modified.
        for (MediaItem item : mediaItems) {
            if (item.getTags() == null || !item.getTags().contains(tag)) {
                Set<Tag> tags = new HashSet<Tag>(item.getTags() != null ? item.getTags() : Collections.<Tag>emptySet());
                tags.add(tag);
                item.setTags(tags);
            }
        }
        // All memberships written get the tag's sync version, at least 1, because a revision of 0
        // would make write fall back to each tag's own version; a tag at version 0 is therefore
        // recorded as 1. The same revision is written for the items' other tags too.
        writeAll(mediaItems, Math.max(1, tag.getMediaItemsSyncVersion()));
    }

    @Override
    public void saveMergedFields(MediaItem mediaItem, boolean notify) {
        saveMergedFields(Collections.singletonList(mediaItem), notify);
    }

    /**
     * Finds each item's stored row by object id, node id or local path, and writes the item's
     * set fields over it; fields the item leaves unset keep their stored value.
     */
    @Override
    public void saveMergedFields(final List<MediaItem> mediaItems, boolean notify) {
        // Each item is read, merged and written inside one write block, so the read and the write
        // see the same row.
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : mediaItems) {
                    MediaItem stored = findStored(db, item);
                    // An item with no stored row is written as given.
                    MediaItem merged = stored == null ? item : merge(stored, item);
                    write(db, merged, 0, changes);
                    // The merged object is the stored one, so the caller's item receives its row
                    // id and object id.
                    if (merged != item && item instanceof MediaItemBeanImpl) {
                        ((MediaItemBeanImpl) item).setId(merged.getId());
                        item.setObjectId(merged.getObjectId());
                    }
                }
                return changes;
            }
        }.execute(connectionManager);
        if (notify) {
            notifyObservers(changes);
        }
    }

    /**
     * Looks an item up by the first key it has, in the order object id, node id, local path. An
     * item with an object id is never matched by node id or path, even when no row has that object
     * id.
     */
    private MediaItem findStored(ReadOnlySQLiteDatabase db, MediaItem item) {
        String selection;
        String[] args;
        if (item.getObjectId() != null) {
            selection = BY_OBJECT_ID;
            args = idArgs(item.getObjectId());
        } else if (item.getNodeId() != null) {
            selection = "node_id = ?";
            args = new String[]{item.getNodeId()};
        } else if (item.getLocalPath() != null) {
            selection = "local_path = ?";
            args = new String[]{item.getLocalPath()};
        } else {
            return null;
        }
        Cursor cursor = db.query(TABLE, null, selection, args, null, null, null, "1");
        try {
            // Reads the full row into a new item without its tags from tag_membership.
            return cursor.moveToFirst() ? SQLiteDaoUtil.itemFromCursor(cursor, this) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies the set fields of the update onto the stored item and returns the stored item. Null
     * strings and ids count as unset, as do widths, heights, sizes and times of 0 or less.
     */
    private static MediaItem merge(MediaItem stored, MediaItem update) {
        if (update.getNodeId() != null) {
            stored.setNodeId(update.getNodeId());
        }
        if (update.getLocalPath() != null) {
            stored.setLocalPath(update.getLocalPath());
        }
        if (update.getName() != null) {
            stored.setName(update.getName());
        }
        if (update.getMIMEType() != null) {
            stored.setMIMEType(update.getMIMEType());
        }
        if (update.getWidth() > 0) {
            stored.setWidth(update.getWidth());
        }
        if (update.getHeight() > 0) {
            stored.setHeight(update.getHeight());
        }
        if (update.getUploadedObjectId() != null) {
            stored.setUploadedObjectId(update.getUploadedObjectId());
        }
        if (update.getParentObjectID() != null) {
            stored.setParentObjectID(update.getParentObjectID());
        }
        if (update.getTimestampMs() > 0) {
            stored.setTimestampMs(update.getTimestampMs());
        }
        if (update.getDateTakenMs() > 0) {
            stored.setDateTakenMs(update.getDateTakenMs());
        }
        if (update.getDateAddedMs() > 0) {
            stored.setDateAddedMs(update.getDateAddedMs());
        }
        if (update.getSize() > 0) {
            stored.setSize(update.getSize());
        }
        if (update.getCloudSize() > 0) {
            stored.setCloudSize(update.getCloudSize());
        }
        if (update.getFullMd5() != null) {
            stored.setFullMd5(update.getFullMd5());
        }
        if (update.getVisualDigest() != null) {
            stored.setVisualDigest(update.getVisualDigest());
        }
        if (update.getOwnerId() != null) {
            stored.setOwnerId(update.getOwnerId());
        }
        // NOT_SYNCED is a new item's default, but an item read from its row may be set back to it.
        if (update.getSyncState() != null && (update.isPersisted() || update.getSyncState() != SyncState.NOT_SYNCED)) {
            stored.setSyncState(update.getSyncState());
        }
        if (update.getGroupType() != null) {
            stored.setGroupType(update.getGroupType());
        }
        // The flags are set by an item read from its row or made from its synced cloud node; a new
        // item of a file or of a bare node id sets none of them.
        if (update.isPersisted() || MediaItemUtil.isCloudMediaItem(update)) {
            stored.setFavorite(update.isFavorite());
            stored.setHidden(update.isHidden());
            stored.setFamilyArchiveOwner(update.getFamilyArchiveOwner());
        }
        // Tags are added to the stored item's set and never removed from it.
        if (update.getTags() != null && !update.getTags().isEmpty()) {
            stored.getTags().addAll(update.getTags());
        }
        return stored;
    }

    @Override
    public void applyChangeList(ChangeList<MediaItem> changeList) {
        // Added and modified items are written in one block and notified together; removed items
        // are deleted in a second block with their own notification.
        List<MediaItem> written = new ArrayList<MediaItem>(changeList.getChangeListForType(ChangeList.ChangeType.ADDED));
        written.addAll(changeList.getChangeListForType(ChangeList.ChangeType.MODIFIED));
        writeAll(written, 0);
        delete(changeList.getChangeListForType(ChangeList.ChangeType.REMOVED));
    }

    @Override
    public void delete(MediaItem mediaItem) {
        delete(Collections.singletonList(mediaItem));
    }

    @Override
    public void delete(final Collection<MediaItem> mediaItems) {
        // Empty input returns before any write.
        if (mediaItems.isEmpty()) {
            return;
        }
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : mediaItems) {
                    deleteRow(db, item, changes);
                }
                return changes;
            }
        }.execute(connectionManager);
        notifyObservers(changes);
    }

    private void deleteRow(ReadWriteSQLiteDatabase db, MediaItem item, ChangeList<MediaItem> changes) {
        // Uses the row id, else a lookup by object id; an item with neither is skipped.
        long rowId = item.getId() > 0 ? item.getId()
                : item.getObjectId() != null ? findRowId(db, BY_OBJECT_ID, idArgs(item.getObjectId())) : -1;
        if (rowId <= 0) {
            return;
        }
        String[] args = {String.valueOf(rowId)};
        // Memberships are deleted explicitly before the row, so this step does not depend on the
        // foreign key cascade being active.
        db.delete("tag_membership", "media_item_id = ?", args);
        // Only a row that was actually removed is recorded and counted.
        if (db.delete(TABLE, "id = ?", args) > 0) {
            changes.add(item, ChangeList.ChangeType.REMOVED);
            sessionCount.incrementAndGet();
        }
    }

    /**
     * Runs the change on each item's stored row: an item left with neither a file nor a cloud
     * copy is deleted, any other is saved.
     */
    private void changeItems(final List<MediaItem> mediaItems, final boolean onlyExisting, final boolean notify,
                             final ItemChange change) {
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : mediaItems) {
                    MediaItem stored = findStored(db, item);
                    if (stored == null) {
                        if (onlyExisting) {
                            continue;
                        }
                        stored = item;
                    }
                    // The change runs on the stored copy when there is one, so its other fields
                    // come from the row rather than from the caller's item.
                    change.apply(stored);
                    // An item left with neither a local path nor a node id is removed. Example:
                    // clearing the cloud fields of an item without a file deletes its row.
                    if (stored.getLocalPath() == null && stored.getNodeId() == null) {
                        deleteRow(db, stored, changes);
                    } else {
                        write(db, stored, 0, changes);
                    }
                }
                return changes;
            }
        }.execute(connectionManager);
        if (notify) {
            notifyObservers(changes);
        }
    }

    private interface ItemChange {
        void apply(MediaItem item);
    }

    /**
     * After this, an item without a local path is deleted by changeItems.
     */
    private static void clearCloudFields(MediaItem item) {
        item.setNodeId(null);
        item.setUploadedObjectId(null);
        item.setCloudSize(0L);
        item.setSyncState(SyncState.NOT_SYNCED);
    }

    @Override
    public void deleteCloudFields(List<MediaItem> mediaItems, boolean notify) {
        // Items with no stored row are written from the caller's object, unless they end up with
        // neither path nor node id.
        changeItems(mediaItems, false, notify, LocalMediaItemDaoSqliteImpl::clearCloudFields);
    }

    @Override
    public void deleteCloudFieldsForExistingItems(List<MediaItem> mediaItems, boolean notify) {
        // Items with no stored row are skipped.
        changeItems(mediaItems, true, notify, LocalMediaItemDaoSqliteImpl::clearCloudFields);
    }

    @Override
    public void deleteLocalFields(List<MediaItem> mediaItems, boolean notify, final boolean keepUploadState) {
        // Clears the path and the LOCAL and CAMERA properties. Unless keepUploadState is set, an
        // item that still has a node id becomes SYNCED; an item without one is deleted by
        // changeItems.
        changeItems(mediaItems, false, notify, item -> {
            item.setLocalPath(null);
            item.getProperties().remove(CommonMediaProperty.LOCAL);
            item.getProperties().remove(CommonMediaProperty.CAMERA);
            if (!keepUploadState && item.getNodeId() != null) {
                item.setSyncState(SyncState.SYNCED);
            }
        });
    }

    @Override
    public void deleteLocalFields(MediaItem mediaItem, boolean notify, boolean keepUploadState) {
        deleteLocalFields(Collections.singletonList(mediaItem), notify, keepUploadState);
    }

    @Override
    public void addTagMemberships(final List<MediaItem> mediaItems, final Tag tag) {
        // Resolves the tag's row id before any write; a tag with no row logs a warning and nothing
        // is written.
        final long tagId = tagRowId(tag);
        if (tagId <= 0) {
            GLogger.w(TAG, "Tag %s is not stored", tag.getObjectId());
            return;
        }
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : mediaItems) {
                    if (item.getTags() == null) {
                        item.setTags(new HashSet<Tag>());
                    }
                    item.getTags().add(tag);
                    // Rewrites the whole item row with its memberships, and each membership gets
                    // its tag's sync version as revision.
                    write(db, item, 0, changes);
                }
                return changes;
            }
        }.execute(connectionManager);
        notifyObservers(changes);
    }

    @Override
    public void deleteTagMemberships(final List<MediaItem> mediaItems, final Tag tag) {
        // Items without a row id are skipped; a tag with no row resolves to -1, so no membership
        // matches.
        final long tagId = tagRowId(tag);
        ChangeList<MediaItem> changes = new DBWriteExecutor<ChangeList<MediaItem>>() {
            @Override
            protected ChangeList<MediaItem> execute(ReadWriteSQLiteDatabase db) {
                ChangeList<MediaItem> changes = new ChangeList<MediaItem>();
                for (MediaItem item : mediaItems) {
                    if (item.getId() > 0 && db.delete("tag_membership", "media_item_id = ? AND tag_id = ?",
                            new String[]{String.valueOf(item.getId()), String.valueOf(tagId)}) > 0) {
                        item.getTags().remove(tag);
                        changes.add(item, ChangeList.ChangeType.MODIFIED);
                    }
                }
                return changes;
            }
        }.execute(connectionManager);
        Set<Tag> tags = Collections.singleton(tag);
        // Because the tag set passed on is never empty, the tag's observers are called even when
        // no membership was removed.
        notifyObservers(changes, tags);
    }

    /**
     * Removes the tag's memberships written by an earlier sync than the tag's current version.
     */
    @Override
    public void cleanupTagMembership(final Tag tag) {
        // Example: for a tag at version 5, memberships with revisions below 5 are removed and
        // those written at 5 stay.
        final long tagId = tagRowId(tag);
        int removed = new DBWriteExecutor<Integer>() {
            @Override
            protected Integer execute(ReadWriteSQLiteDatabase db) {
                return db.delete("tag_membership", "tag_id = ? AND tag_media_revision_id < ?",
                        new String[]{String.valueOf(tagId), String.valueOf(tag.getMediaItemsSyncVersion())});
            }
        }.execute(connectionManager);
        // Runs only when something was removed; all-items observers are still called, with an
        // empty change list, alongside the tag's observers.
        if (removed > 0) {
            notifyObservers(new ChangeList<MediaItem>(), Collections.singleton(tag));
        }
    }

    @Override
    public void cleanUpOrphanedMediaItems() {
        // Orphans are cloud items with no file on the device and no membership at all. They are
        // loaded in full and removed through delete, which notifies observers.
        final List<MediaItem> orphans = query("node_id IS NOT NULL AND " + "local_path IS NULL"
                + " AND id NOT IN (SELECT media_item_id FROM tag_membership)", null, null, null);
        delete(orphans);
    }

    // ---------------------------------------------------------------- observers

    private static <K, O> void register(Map<K, Set<O>> map, K key, O observer) {
        // Holds the map's lock so two first registrations for one key cannot each create a set and
        // one overwrite the other.
        synchronized (map) {
            Set<O> observers = map.get(key);
            if (observers == null) {
                observers = new CopyOnWriteArraySet<O>();
                map.put(key, observers);
            }
            observers.add(observer);
        }
    }

    private static <K, O> void unregister(Map<K, Set<O>> map, K key, O observer) {
        // A set left empty stays in the map.
        Set<O> observers = map.get(key);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void registerAllItemsObserver(AllMediaItemsObserver observer) {
        allItemsObservers.add(observer);
    }

    @Override
    public void unregisterObserver(AllMediaItemsObserver observer) {
        allItemsObservers.remove(observer);
    }

    @Override
    public void registerObserverByMediaType(MediaTypeObserver observer, MediaType mediaType) {
        register(mediaTypeObservers, mediaType, observer);
    }

    @Override
    public void unregisterObserver(MediaTypeObserver observer, MediaType mediaType) {
        unregister(mediaTypeObservers, mediaType, observer);
    }

    @Override
    public void registerObserverByTag(MediaTagObserver observer, Tag tag) {
        register(tagObservers, tag.getObjectId(), observer);
    }

    @Override
    public void unregisterObserver(MediaTagObserver observer, Tag tag) {
        unregister(tagObservers, tag.getObjectId(), observer);
    }

    @Override
    public void registerObserverByTagType(MediaTagTypeObserver observer, TagType tagType) {
        register(tagTypeObservers, tagType, observer);
    }

    @Override
    public void unregisterObserver(MediaTagTypeObserver observer, TagType tagType) {
        unregister(tagTypeObservers, tagType, observer);
    }

    @Override
    public void registerObserverByProperty(MediaPropertyObserver observer, MediaProperty property) {
        register(propertyObservers, property, observer);
    }

    @Override
    public void unregisterObserver(MediaPropertyObserver observer, MediaProperty property) {
        unregister(propertyObservers, property, observer);
    }

    @Override
    public void unregisterObserver(MediaTagPropertyObserver observer, TagProperty property) {
        unregister(tagPropertyObservers, property, observer);
    }

    private void notifyObservers(ChangeList<MediaItem> changes) {
        notifyObservers(changes, Collections.<Tag>emptySet());
    }

    /**
     * Returns when there is neither a changed item nor a changed tag. Otherwise all-items
     * observers get the list first. Then types, tags, tag types, tag properties and media
     * properties are gathered from the changed items and the passed tags, and each keyed observer
     * is called once per key.
     */
    private void notifyObservers(ChangeList<MediaItem> changes, Set<Tag> changedTags) {
        Set<MediaItem> items = changes.getAllChangeLists();
        if (items.isEmpty() && changedTags.isEmpty()) {
            return;
        }
        for (AllMediaItemsObserver observer : allItemsObservers) {
            observer.onMediaItemCollectionChanged(changes);
        }
        Set<MediaType> types = new HashSet<MediaType>();
        // Tags are keyed by object id, so a tag held by several items is reported once; a tag read
        // from an item replaces a passed one with the same id.
        Map<ObjectID, Tag> tags = new HashMap<ObjectID, Tag>();
        Set<MediaProperty> properties = new HashSet<MediaProperty>();
        for (Tag tag : changedTags) {
            tags.put(tag.getObjectId(), tag);
        }
        for (MediaItem item : items) {
            types.add(item.getType());
            if (item.getTags() != null) {
                for (Tag tag : item.getTags()) {
                    tags.put(tag.getObjectId(), tag);
                }
            }
            // Only the properties each item has after the change are reported.
            if (item.getProperties() != null) {
                properties.addAll(item.getProperties());
            }
        }
        for (MediaType type : types) {
            Set<MediaTypeObserver> observers = mediaTypeObservers.get(type);
            if (observers != null) {
                for (MediaTypeObserver observer : observers) {
                    observer.onMediaItemCollectionChanged(type);
                }
            }
        }
        Set<TagType> tagTypes = new HashSet<TagType>();
        Set<TagProperty> tagProperties = new HashSet<TagProperty>();
        for (Tag tag : tags.values()) {
            tagTypes.add(tag.getType());
            tagProperties.addAll(tag.getProperties());
            Set<MediaTagObserver> observers = tagObservers.get(tag.getObjectId());
            if (observers != null) {
                for (MediaTagObserver observer : observers) {
                    observer.onMediaItemCollectionChanged(tag);
                }
            }
        }
        for (TagType tagType : tagTypes) {
            Set<MediaTagTypeObserver> observers = tagTypeObservers.get(tagType);
            if (observers != null) {
                for (MediaTagTypeObserver observer : observers) {
                    observer.onMediaItemCollectionChanged(tagType);
                }
            }
        }
        for (TagProperty property : tagProperties) {
            Set<MediaTagPropertyObserver> observers = tagPropertyObservers.get(property);
            if (observers != null) {
                for (MediaTagPropertyObserver observer : observers) {
                    // Tag property observers also receive the full change list.
                    observer.onMediaItemCollectionChanged(property, changes);
                }
            }
        }
        for (MediaProperty property : properties) {
            Set<MediaPropertyObserver> observers = propertyObservers.get(property);
            if (observers != null) {
                for (MediaPropertyObserver observer : observers) {
                    observer.onMediaItemCollectionChanged(property);
                }
            }
        }
    }
}
