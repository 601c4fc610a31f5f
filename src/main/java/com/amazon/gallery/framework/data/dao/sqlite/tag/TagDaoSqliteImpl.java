/*
 * Stores tags in the tag table of the gallery database and tells registered observers about
 * changes. Reads go through query, which selects every column plus a sub-select that counts the
 * tag's tag_membership rows and turns each cursor row into a tag. Writes collect a
 * TagDaoChangeList, and notify fans it out, first to the observers of each tag type and then to
 * the observers of each changed tag's object id. A row is found by its object id, stored as two
 * long columns, or by its row id. updateTagSyncRevision and cleanupOldTags share tagSyncRevision
 * and are meant to run in that order.
 */
package com.amazon.gallery.framework.data.dao.sqlite.tag;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.dao.sqlite.DBReadExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.DBWriteExecutor;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.data.dao.sqlite.ReadOnlySQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.ReadWriteSQLiteDatabase;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.LocalTagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagObserver;
import com.amazon.gallery.framework.data.dao.tag.TagTagTypeObserver;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagCollection;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * The tag DAO over the tag table of the gallery database. The count of a tag read back is the
 * number of its media items. Every write runs in one transaction and is then reported to the
 * observers of each changed tag and of its tag type.
 */
public class TagDaoSqliteImpl implements LocalTagDao {

    private static final String TABLE = "tag";
    /**
     * Matches the two halves written by toContentValues; idArgs supplies them most significant
     * first.
     */
    private static final String BY_OBJECT_ID = "object_id_hi = ? AND object_id_low = ?";
    /**
     * Correlated sub-select evaluated per row at read time, so each tag read carries its
     * membership count as of that query, 0 when it has none.
     */
    private static final String COUNT = "(SELECT COUNT(*) FROM tag_membership tm WHERE tm.tag_id = tag.id) AS count";

    /**
     * Lets getTagsByProperty return the query's list as a TagCollection without copying it into
     * another type.
     */
    private static final class TagList extends ArrayList<Tag> implements TagCollection {
        TagList(List<Tag> tags) {
            super(tags);
        }
    }

    private final GalleryDBConnectionManager connectionManager;
    private LocalMediaItemDaoSqliteImpl mediaItemDao;
    /**
     * Writes each tag's property flag columns into its row; setPropDao may replace it, and that
     * must happen before writes that need the replacement.
     */
    private TagPropertyDao propDao = new TagPropertyDao();
    /**
     * Only grows: each row written by write or update, and each tag row actually deleted, adds
     * one.
     */
    private final AtomicLong sessionCount = new AtomicLong();
    /**
     * The revision stamped on tags by {@link #updateTagSyncRevision()}; tags of older revisions
     * are dropped by {@link #cleanupOldTags()}.
     */
    private volatile int tagSyncRevision;

    /**
     * Observers keyed by tag object id; a tag must have an object id to be observed, since
     * ConcurrentHashMap rejects a null key.
     */
    private final Map<ObjectID, Set<TagTagObserver>> tagObservers = new ConcurrentHashMap<ObjectID, Set<TagTagObserver>>();
    private final Map<TagType, Set<TagTagTypeObserver>> tagTypeObservers = new ConcurrentHashMap<TagType, Set<TagTagTypeObserver>>();

    public TagDaoSqliteImpl(Context context, GalleryDBConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    public void setMediaItemDao(LocalMediaItemDaoSqliteImpl mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    public void setPropDao(TagPropertyDao propDao) {
        this.propDao = propDao;
    }

    /**
     * The new tag has no object id; write gives it one on its first save.
     */
    @Override
    public Tag create(TagType tagType) {
        return new TagSqliteImpl(tagType);
    }

    // ---------------------------------------------------------------- reads

    private List<Tag> query(final String selection, final String[] args, final String orderBy, final String limit) {
        // Runs on DBReadExecutor. limit is SQL LIMIT text such as "1", or null for none. The
        // cursor is closed in finally even if building a tag throws, and the list is sized from
        // the cursor's row count up front.
        return new DBReadExecutor<List<Tag>>() {
            @Override
            protected List<Tag> execute(ReadOnlySQLiteDatabase db) {
                Cursor cursor = db.query(TABLE, new String[]{"*", COUNT}, selection, args, null, null, orderBy, limit);
                try {
                    List<Tag> tags = new ArrayList<Tag>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        tags.add(SQLiteDaoUtil.itemFromCursor(cursor, TagDaoSqliteImpl.this));
                    }
                    return tags;
                } finally {
                    cursor.close();
                }
            }
        }.execute(connectionManager);
    }

    private Tag queryOne(String selection, String[] args) {
        // Asks for at most one row; when several rows match and no order is given, SQLite decides
        // which one comes back.
        List<Tag> tags = query(selection, args, null, "1");
        return tags.isEmpty() ? null : tags.get(0);
    }

    private static String[] idArgs(ObjectID objectId) {
        // Decimal strings for the two halves in BY_OBJECT_ID order; objectId must not be null.
        return new String[]{String.valueOf(objectId.getMostSignificantBits()), String.valueOf(objectId.getLeastSignificantBits())};
    }

    private static String defaultOrder() {
        // Newest first; every list read here uses it except the album-id and cleanup queries,
        // whose results are unordered.
        return TagSortType.DATE_DESC.getSortOrder().getOrderByString();
    }

    @Override
    public Tag getTagById(ObjectID objectId) {
        // A null id returns null without touching the database.
        return objectId == null ? null : queryOne(BY_OBJECT_ID, idArgs(objectId));
    }

    @Override
    public Tag getTagByNodeId(String nodeId) {
        return nodeId == null ? null : queryOne("node_id = ?", new String[]{nodeId});
    }

    @Override
    public List<Tag> getTagsByType(TagType tagType) {
        // The type is matched by its dbValue, the same value toContentValues writes.
        return query("type = ?", new String[]{String.valueOf(tagType.dbValue())}, defaultOrder(), null);
    }

    @Override
    public TagCollection getTagsByProperty(TagType tagType, TagProperty tagProperty) {
        String column = TagPropertyDao.getColumn(tagProperty);
        // A property without a column returns an empty collection without running a query.
        if (column == null) {
            return new TagList(Collections.<Tag>emptyList());
        }
        // The column name is concatenated into the SQL because placeholders can only bind values,
        // not column names.
        return new TagList(query("type = ? AND " + column + " = 1", new String[]{String.valueOf(tagType.dbValue())}, defaultOrder(), null));
    }

    @Override
    public List<Tag> getTagsByPathPrefix(TagType tagType, String pathPrefix) {
        // Backslash is escaped first so the escapes added for % and _ are not doubled; for
        // example, /sd/my_pics becomes /sd/my\_pics, so _ matches only itself and not any single
        // character.
        String escaped = pathPrefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        // The trailing % makes this a prefix match that also returns deeper and sibling paths
        // sharing the prefix (/DCIM/Camera also matches /DCIM/Camera2), so callers that need one
        // exact folder must compare paths themselves.
        return query("type = ? AND local_path LIKE ? ESCAPE '\\'", new String[]{String.valueOf(tagType.dbValue()), escaped + "%"}, defaultOrder(), null);
    }

    /**
     * A tag's media items are unsynced until a sync stamps the tag with a media items version.
     */
    @Override
    public List<Tag> getUnSynchronizedTags(TagType tagType) {
        return query("type = ? AND media_items_sync_version = 0", new String[]{String.valueOf(tagType.dbValue())}, defaultOrder(), null);
    }

    @Override
    public Collection<ObjectID> getUnSynchronizedTagIds() {
        List<ObjectID> ids = new ArrayList<ObjectID>();
        // Covers every tag type; no arguments are needed because the selection has no placeholder.
        for (Tag tag : query("media_items_sync_version = 0", null, defaultOrder(), null)) {
            ids.add(tag.getObjectId());
        }
        return ids;
    }

    @Override
    public long getNumMediaItemInTag(final Tag tag) {
        return new DBReadExecutor<Long>() {
            @Override
            protected Long execute(ReadOnlySQLiteDatabase db) {
                // The sub-select resolves the row id from the object id; an unknown object id
                // makes it NULL, and tag_id = NULL matches no row, so the result is 0.
                return db.count("tag_membership", "tag_id = (SELECT id FROM tag WHERE " + BY_OBJECT_ID + ")", idArgs(tag.getObjectId()));
            }
        }.execute(connectionManager);
    }

    @Override
    public Map<String, Integer> getMediaItemCountByTagType(TagType tagType) {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        // Counts come from the COUNT column of the same read. Tags without a node id are left out,
        // and if two tags share a node id, the one later in date-descending order wins.
        for (Tag tag : getTagsByType(tagType)) {
            if (tag.getNodeId() != null) {
                counts.put(tag.getNodeId(), tag.getCount());
            }
        }
        return counts;
    }

    /**
     * @return the row ids of the albums that have members in the cloud, the albums a dynamic
     * (cloud) album view is made from
     */
    @Override
    public Set<Long> getAlbumIdsForDynamicAlbum() {
        Set<Long> ids = new HashSet<Long>();
        // No order is needed because the result is a set; CLOUD must map to a column here, since
        // it is concatenated as is.
        for (Tag tag : query("type = ? AND " + TagPropertyDao.getColumn(TagProperty.CLOUD) + " = 1",
                new String[]{String.valueOf(TagType.ALBUM.dbValue())}, null, null)) {
            ids.add(tag.getId());
        }
        return ids;
    }

    @Override
    public Set<String> getTagGroupIds(final Tag tag) {
        String groupIds = new DBReadExecutor<String>() {
            @Override
            protected String execute(ReadOnlySQLiteDatabase db) {
                Cursor cursor = db.query(TABLE, new String[]{"group_ids"}, BY_OBJECT_ID, idArgs(tag.getObjectId()), null);
                try {
                    // Null when the tag has no row or its group_ids column is NULL.
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }
        }.execute(connectionManager);
        Set<String> ids = new HashSet<String>();
        // isEmpty covers both null and "", giving an empty set; "a,b,a" gives {a, b}.
        if (!TextUtils.isEmpty(groupIds)) {
            ids.addAll(Arrays.asList(groupIds.split(",")));
        }
        return ids;
    }

    @Override
    public void updateTagGroupIds(Set<String> groupIds, final Tag tag, boolean notify) {
        // An empty set is stored as "", which getTagGroupIds reads back as an empty set.
        final String joined = TextUtils.join(",", groupIds);
        new DBWriteExecutor<Integer>() {
            @Override
            protected Integer execute(ReadWriteSQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("group_ids", joined);
                return db.update(TABLE, values, BY_OBJECT_ID, idArgs(tag.getObjectId()));
            }
        }.execute(connectionManager);
        // The tag is reported as modified whether or not a row matched its object id.
        if (notify) {
            TagDaoChangeList changes = new TagDaoChangeList();
            changes.addContentsOf(tag, ChangeList.ChangeType.MODIFIED);
            notify(changes);
        }
    }

    @Override
    public long getSessionCount() {
        return sessionCount.get();
    }

    // ---------------------------------------------------------------- writes

    private ContentValues toContentValues(Tag tag) {
        // Builds the full row for both insert and update; the tag must already have an object id,
        // which write ensures.
        ContentValues values = new ContentValues();
        values.put("type", tag.getType().dbValue());
        values.put("object_id_hi", tag.getObjectId().getMostSignificantBits());
        values.put("object_id_low", tag.getObjectId().getLeastSignificantBits());
        values.put("node_id", tag.getNodeId());
        values.put("label", tag.getLabel());
        values.put("local_path", tag.getLocalPath());
        values.put("date_created", tag.getDateCreatedMs());
        values.put("sort_date", tag.getSortDateMs());
        values.put("has_sort_date", tag.getHasSortDate() ? 1 : 0);
        values.put("time_stamp", tag.getTimestampMs());
        values.put("media_items_sync_version", tag.getMediaItemsSyncVersion());
        // The larger of the two is kept, so a tag saved after updateTagSyncRevision carries at
        // least that revision and cleanupOldTags keeps it; for example, tag version 5 with
        // revision 100 stores 100.
        values.put("tag_sync_version", Math.max(tag.getTagSyncVersion(), tagSyncRevision));
        values.put("database_version", tag.getDatabaseVersion());
        values.put("cover_version", tag.getCoverVersion());
        values.put("owner_id", tag.getOwnerId());
        ObjectID coverId = tag.getCoverId();
        // Both cover halves are set or cleared together, so a cover id is never half stored.
        if (coverId != null) {
            values.put("cover_id_high", coverId.getMostSignificantBits());
            values.put("cover_id_low", coverId.getLeastSignificantBits());
        } else {
            values.putNull("cover_id_high");
            values.putNull("cover_id_low");
        }
        propDao.writeTagProperties(tag, values);
        return values;
    }

    private void write(ReadWriteSQLiteDatabase db, Tag tag, TagDaoChangeList changes) {
        // A tag without an object id gets a random one, set on the tag itself so the caller and
        // later id lookups see the same value.
        if (tag.getObjectId() == null) {
            UUID uuid = UUID.randomUUID();
            tag.setObjectId(new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits()));
        }
        ContentValues values = toContentValues(tag);
        long rowId = tag.getId();
        // A row id of 0 or less means the row is not known yet, so the row is looked up by object
        // id; -1 means no row exists.
        if (rowId <= 0) {
            Cursor cursor = db.query(TABLE, new String[]{"id"}, BY_OBJECT_ID, idArgs(tag.getObjectId()), null);
            try {
                rowId = cursor.moveToFirst() ? cursor.getLong(0) : -1;
            } finally {
                cursor.close();
            }
        }
        // Updates by row id. If no row matched, for example because the row was deleted, it falls
        // through to an insert; the values hold no id column, so the new row gets a fresh id.
        // insertOrThrow raises an exception on failure instead of returning -1.
        if (rowId > 0 && db.update(TABLE, values, "id = ?", new String[]{String.valueOf(rowId)}) > 0) {
            changes.addContentsOf(tag, ChangeList.ChangeType.MODIFIED);
        } else {
            rowId = db.getDatabase().insertOrThrow(TABLE, null, values);
            changes.addContentsOf(tag, ChangeList.ChangeType.ADDED);
        }
        // Only TagSqliteImpl gets the row id written back; other Tag types keep theirs, so each
        // later save repeats the object-id lookup.
        if (tag instanceof TagSqliteImpl) {
            ((TagSqliteImpl) tag).setId(rowId);
        }
        sessionCount.incrementAndGet();
    }

    @Override
    public void bulkInsert(ReadWriteSQLiteDatabase database, Collection<Tag> tags) {
        // Uses the caller's database and transaction, and the change list is discarded: no
        // observer hears of these writes unless the caller notifies.
        TagDaoChangeList ignored = new TagDaoChangeList();
        for (Tag tag : tags) {
            write(database, tag, ignored);
        }
    }

    @Override
    public void save(Tag tag, boolean notify) {
        save(Collections.singletonList(tag), notify);
    }

    @Override
    public TagDaoChangeList save(Collection<Tag> tags) {
        return save(tags, true);
    }

    @Override
    public TagDaoChangeList save(final Collection<Tag> tags, boolean notify) {
        // All tags are written in one executor run, and observers are told only after that run
        // returns, so a failed write notifies no one.
        TagDaoChangeList changes = new DBWriteExecutor<TagDaoChangeList>() {
            @Override
            protected TagDaoChangeList execute(ReadWriteSQLiteDatabase db) {
                TagDaoChangeList changes = new TagDaoChangeList();
                for (Tag tag : tags) {
                    write(db, tag, changes);
                }
                return changes;
            }
        }.execute(connectionManager);
        if (notify) {
            notify(changes);
        }
        // The change list is returned even when notify is false, so the caller can pass it to
        // notify later.
        return changes;
    }

    @Override
    public void update(final String column, final long value, final long id) {
        // The column name goes into the SQL as given, and no observer is told; sessionCount grows
        // even when no row has this id.
        new DBWriteExecutor<Integer>() {
            @Override
            protected Integer execute(ReadWriteSQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put(column, value);
                return db.update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
            }
        }.execute(connectionManager);
        sessionCount.incrementAndGet();
    }

    /**
     * Sets the tag's sort date to the newest time of its items (taken time or timestamp).
     */
    @Override
    public void updateSortDateForTag(Tag tag, List<MediaItem> mediaItems, boolean useDateTaken, boolean notify) {
        // An empty list leaves 0, so hasSortDate becomes false; times 10, 30 and 20 give 30.
        long newest = 0;
        for (MediaItem item : mediaItems) {
            newest = Math.max(newest, useDateTaken ? item.getDateTakenMs() : item.getTimestampMs());
        }
        tag.setSortDateMs(newest);
        tag.setHasSortDate(newest > 0);
        save(tag, notify);
    }

    @Override
    public void updateTagSyncRevision() {
        // Seconds, so two calls within the same second produce the same revision.
        final int revision = (int) (System.currentTimeMillis() / 1000);
        // Set in memory before the database write, so any tag saved from now on is stamped with at
        // least this revision.
        tagSyncRevision = revision;
        new DBWriteExecutor<Integer>() {
            @Override
            protected Integer execute(ReadWriteSQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("tag_sync_version", revision);
                // Only rows with the CLOUD flag are restamped; all other rows keep their version.
                return db.update(TABLE, values, TagPropertyDao.getColumn(TagProperty.CLOUD) + " = 1", null);
            }
        }.execute(connectionManager);
    }

    @Override
    public void applyChangeList(ChangeList<Tag> changeList) {
        // Added and modified tags both go through save, which chooses insert or update per row;
        // saving and deleting are two separate writes, each with its own notification.
        List<Tag> written = new ArrayList<Tag>(changeList.getChangeListForType(ChangeList.ChangeType.ADDED));
        written.addAll(changeList.getChangeListForType(ChangeList.ChangeType.MODIFIED));
        save(written, true);
        delete(changeList.getChangeListForType(ChangeList.ChangeType.REMOVED), true);
    }

    @Override
    public void delete(Tag tag, boolean notify) {
        delete(Collections.singletonList(tag), notify);
    }

    @Override
    public void delete(Collection<Tag> tags) {
        delete(tags, true);
    }

    @Override
    public void delete(final Collection<Tag> tags, boolean notify) {
        // An empty collection returns before any write is started.
        if (tags.isEmpty()) {
            return;
        }
        TagDaoChangeList changes = new DBWriteExecutor<TagDaoChangeList>() {
            @Override
            protected TagDaoChangeList execute(ReadWriteSQLiteDatabase db) {
                TagDaoChangeList changes = new TagDaoChangeList();
                for (Tag tag : tags) {
                    // Membership rows are deleted first, while the sub-select can still find the
                    // tag row; once that row is gone, it would match nothing.
                    String where = "tag_id = (SELECT id FROM tag WHERE " + BY_OBJECT_ID + ")";
                    db.delete("tag_membership", where, idArgs(tag.getObjectId()));
                    // Only tags whose row existed are reported and counted, so deleting a missing
                    // tag notifies no one.
                    if (db.delete(TABLE, BY_OBJECT_ID, idArgs(tag.getObjectId())) > 0) {
                        changes.addContentsOf(tag, ChangeList.ChangeType.REMOVED);
                        sessionCount.incrementAndGet();
                    }
                }
                return changes;
            }
        }.execute(connectionManager);
        if (notify) {
            notify(changes);
        }
    }

    @Override
    public void deleteChildlessTags(Set<Tag> tags) {
        List<Tag> childless = new ArrayList<Tag>();
        for (Tag tag : tags) {
            // One count query per tag, each outside the transaction used by the delete that
            // follows.
            if (getNumMediaItemInTag(tag) == 0) {
                childless.add(tag);
            }
        }
        delete(childless, true);
    }

    /**
     * Deletes the cloud tags not stamped by the latest {@link #updateTagSyncRevision()}, and not
     * saved since: the tags the last full tag sync did not report.
     */
    @Override
    public void cleanupOldTags() {
        // 0 means updateTagSyncRevision has not run on this instance (the field is not stored), so
        // nothing is deleted.
        if (tagSyncRevision == 0) {
            return;
        }
        delete(query(TagPropertyDao.getColumn(TagProperty.CLOUD) + " = 1 AND tag_sync_version < ?",
                new String[]{String.valueOf(tagSyncRevision)}, null, null), true);
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void registerObserver(TagTagObserver observer, Tag tag) {
        Set<TagTagObserver> observers;
        // The lock makes get-then-put one step, so two registrations for the same tag share a
        // single set; the add itself runs outside the lock, since CopyOnWriteArraySet takes
        // concurrent adds and stores an observer only once.
        synchronized (tagObservers) {
            observers = tagObservers.get(tag.getObjectId());
            if (observers == null) {
                observers = new CopyOnWriteArraySet<TagTagObserver>();
                tagObservers.put(tag.getObjectId(), observers);
            }
        }
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(TagTagObserver observer, Tag tag) {
        // A set left empty stays in the map.
        Set<TagTagObserver> observers = tagObservers.get(tag.getObjectId());
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void registerObserver(TagTagTypeObserver observer, TagType tagType) {
        Set<TagTagTypeObserver> observers = tagTypeObservers.get(tagType);
        if (observers == null) {
            observers = new CopyOnWriteArraySet<TagTagTypeObserver>();
            tagTypeObservers.put(tagType, observers);
        }
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(TagTagTypeObserver observer, TagType tagType) {
        Set<TagTagTypeObserver> observers = tagTypeObservers.get(tagType);
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void notify(TagDaoChangeList changeList) {
        // Type observers get the whole change list for the type once; then, for each tag that
        // getAllChangeLists yields, removed ones included, that tag's observers are called.
        // Iteration runs over copy-on-write snapshots, so an observer may unregister during its
        // callback.
        for (Map.Entry<TagType, ChangeList<Tag>> entry : changeList.getChangesByType().entrySet()) {
            Set<TagTagTypeObserver> typeObservers = tagTypeObservers.get(entry.getKey());
            if (typeObservers != null) {
                for (TagTagTypeObserver observer : typeObservers) {
                    observer.onTagsChanged(entry.getKey(), entry.getValue());
                }
            }
            for (Tag tag : entry.getValue().getAllChangeLists()) {
                Set<TagTagObserver> observers = tagObservers.get(tag.getObjectId());
                if (observers != null) {
                    for (TagTagObserver observer : observers) {
                        observer.onTagChanged(tag);
                    }
                }
            }
        }
    }
}
