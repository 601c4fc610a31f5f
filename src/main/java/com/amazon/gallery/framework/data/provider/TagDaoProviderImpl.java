package com.amazon.gallery.framework.data.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.TagPropertyDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.dao.tag.TagTagObserver;
import com.amazon.gallery.framework.data.dao.tag.TagTagTypeObserver;
import com.amazon.gallery.framework.data.dao.utils.DaoUtils;
import com.amazon.gallery.framework.data.provider.sync.ProviderNotificationClient;
import com.amazon.gallery.framework.data.provider.sync.ProviderNotificationService;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagCollection;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The {@link android.content.ContentProvider} implementation of the {@link TagDao}.
 * The ContentProvider is read-only so the Tag listing is only a snapshot-in-time.
 * 
 * This implementation still supports the observable pattern, however.
 */
public class TagDaoProviderImpl implements TagDao, ProviderNotificationClient.ProviderNotificationClientObserver {

    private static final String TAG = TagDaoProviderImpl.class.getName();

    public enum TagUri {tag}

    private static final Uri TAG_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + "com.amazon.gallery.provider.tag" + '/' + TagUri.tag.name());

    private final Context context;
    private final TagPropertyDao tagPropertyDao;
    /**
     * Made with the same two orders as in TagContentProvider, so labels produced here are read
     * back there as the same SortOrders.
     */
    private final ProviderSortOrder providerSortOrder;

    // Observable support.
    private final ProviderNotificationClient providerNotificationClient;
    private final ProviderObserverMap<TagType, TagTagTypeObserver> tagTypeObservers;
    private final ProviderObserverMap<Tag, TagTagObserver> tagObservers;

    public TagDaoProviderImpl(final Context context, final Class<? extends ProviderNotificationService> serviceClass) {
        this.context = context;
        tagPropertyDao = new TagPropertyDao();
        providerSortOrder = new ProviderSortOrder(SortOrderManager.TagSortOrder.NAME_ASCENDING.getSortOrder(), 
                                                  SortOrderManager.TagSortOrder.DATE_DESCENDING.getSortOrder());
        // Passing this makes the on...Changed methods below the callbacks for notices from the
        // given service class.
        providerNotificationClient = new ProviderNotificationClient(context, serviceClass, this);
        // The two actions forward a TagType key to the client's register and unregister calls; the
        // map decides when to run them. The casts hold because this map is keyed by TagType.
        tagTypeObservers = new ProviderObserverMap<TagType, TagTagTypeObserver>(
                new ProviderObserverMap.ObserverAction() {

                    @Override
                    public void run(final Object key) {
                        providerNotificationClient.registerTagTypeObserver((TagType) key);
                    }

                },
                new ProviderObserverMap.ObserverAction() {

                    @Override
                    public void run(final Object key) {
                        providerNotificationClient.unregisterTagTypeObserver((TagType) key);
                    }
                    
                });
        // Same wiring for single tags, forwarding Tag keys to the client's tag register and
        // unregister calls.
        tagObservers = new ProviderObserverMap<Tag, TagTagObserver>(
                new ProviderObserverMap.ObserverAction() {
                    @Override
                    public void run(final Object key) {
                        providerNotificationClient.registerTagObserver((Tag) key);
                    }
                },
                new ProviderObserverMap.ObserverAction() {
                    @Override
                    public void run(final Object key) {
                        providerNotificationClient.unregisterTagObserver((Tag) key);
                    }
                });
    }

    @Override
    public void registerObserver(final TagTagTypeObserver observer, final TagType key) {
        tagTypeObservers.registerObserver(key, observer);
    }

    @Override
    public void registerObserver(final TagTagObserver observer, final Tag key) {
        tagObservers.registerObserver(key, observer);
    }

    @Override
    public void unregisterObserver(final TagTagObserver observer, final Tag key) {
        tagObservers.unregisterObserver(key, observer);
    }

    @Override
    public void unregisterObserver(final TagTagTypeObserver observer, final TagType key) {
        tagTypeObservers.unregisterObserver(key, observer);
    }

    /**
     * Media-item notices need no action in this DAO, which deals only in tags.
     */
    @Override
    public void onAllMediaItemsChanged() {
        // Do Nothing.
    }
    
    @Override
    public void onMediaTypeChanged(final MediaType mediaType) {
        // Do Nothing.      
    }

    @Override
    public void onMediaTagTypeChanged(final TagType tagType) {
        // Do Nothing.
    }
    
    @Override
    public void onMediaTagChanged(final ObjectID tagId) {
        // Do Nothing.
    }

    @Override
    public void onTagTypeChanged(final TagType tagType) {
        DebugAssert.verifyNotOnTheMainThread();
        final Set<TagTagTypeObserver> observers = tagTypeObservers.get(tagType);
        for (final TagTagTypeObserver observer : observers) {
            // The ChangeList is empty, so observers learn only that tags of this type changed and
            // must reload them.
            observer.onTagsChanged(tagType, new ChangeList<Tag>());
        }
        
    }

    @Override
    public void onTagChanged(final ObjectID tagId) {
        // getTagById below runs a content provider query; the assertion checks that this is not
        // the main thread.
        DebugAssert.verifyNotOnTheMainThread();
        // Re-reads the tag so observers receive its current values.
        Tag changedTag = getTagById(tagId);
        // The tag may no longer exist; fall back to the observed instance.
        if (changedTag == null) {
            // The tag may have been deleted, so the observed tags are scanned for one with the
            // same ObjectID, letting its observers still be told.
            for (Tag tag : tagObservers.getObservableSet()) {
                if (tag.getObjectId().equals(tagId)) {
                    changedTag = tag;
                    break;
                }
            }
        }
        if (changedTag == null) {
            // Neither the provider nor the observed set knows this id, so no observer can be
            // found; the notice is logged and dropped.
            GLogger.e(TAG, "Failed to notify about no longer existing tag change %s", tagId);
            return;
        }
        // The tag read from the provider is the lookup key; a null result means nobody observes
        // it.
        Set<TagTagObserver> observers = tagObservers.get(changedTag);
        if (observers != null) {
            for (TagTagObserver observer : observers) {
                observer.onTagChanged(changedTag);
            }
        }
    }

    @Override
    public Tag getTagById(final ObjectID tagId) {
        // Gives {low bits, high bits, null}, which the provider turns into "object_id_low = ? AND
        // object_id_hi = ?" with no type filter.
        final String[] selectionArgs = TagSelectionArgs.buildContentProviderTagIdArgs(tagId);
        // Passes a null sort label; at most one row is expected because the low and high bits
        // together form the id.
        final List<Tag> list = new TagDataProvider(context, selectionArgs, null).getItems();
        DebugAssert.assertTrue(list.size() <= 1, "Excepted one or no tags to be matched");
        return !list.isEmpty() ? list.get(0) : null;
    }

    public TagCollection getTags(final SortOrder sortOrder) {
        // A null or unregistered order becomes ASC, which the provider reads as NAME_ASCENDING;
        // TagSortOrder.DATE_DESCENDING becomes TAG_CREATED_DESC.
        final String sortOrderLabel = providerSortOrder.getLabelFromSortOrder(sortOrder);
        // The rows of the TagDataProvider are the returned TagCollection; with no selection args, every
        // tag is listed.
        return new TagDataProvider(context, null, sortOrderLabel).getTagList();
    }

    @Override
    public List<Tag> getTagsByType(final TagType tagType) {
        // The type goes in the third selection arg, as its ordinal, the value the type column holds.
        return new TagDataProvider(context, new String[] {null, null, Integer.toString(tagType.ordinal())}, null).getItems();
    }

    @Override
    public Tag getTagByNodeId(final String nodeId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public List<Tag> getUnSynchronizedTags(final TagType tagType) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public Collection<ObjectID> getUnSynchronizedTagIds() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public long getNumMediaItemInTag(final Tag tag) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public Map<String, Integer> getMediaItemCountByTagType(final TagType tagType) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public Set<Long> getAlbumIdsForDynamicAlbum() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public Set<String> getTagGroupIds(final Tag tag) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public long getSessionCount() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public Tag create(final TagType tagType) {
        // The new tag exists only in memory; this DAO cannot save it.
        return new SimpleTag(tagType);
    }

    @Override
    public TagCollection getTagsByProperty(final TagType tagType, final TagProperty tagProperty) {
        // Delegates with DATE_DESCENDING, so this overload throws UnsupportedOperationException
        // just like the one below.
        return getTagsByProperty(tagType, tagProperty, SortOrderManager.TagSortOrder.DATE_DESCENDING.getSortOrder());
    }

    public TagCollection getTagsByProperty(final TagType tagType, final TagProperty tagProperty, final SortOrder sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public TagCollection getTagsByPathPrefix(final TagType tagType, final String pathPrefix) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public void save(final Tag tag, final boolean async) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public TagDaoChangeList save(final Collection<Tag> tag) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public TagDaoChangeList save(final Collection<Tag> tags, final boolean notify) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void updateTagGroupIds(final Set<String> groupIds, final Tag tag, final boolean notify) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void update(final String column, final long value, final long id) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void updateSortDateForTag(final Tag tag, final List<MediaItem> mediaItems, final boolean useDateTaken, final boolean notify) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void updateTagSyncRevision() {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void applyChangeList(final ChangeList<Tag> changeList) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void notify(final TagDaoChangeList changeList) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void delete(final Tag tag, final boolean notify) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void delete(final Collection<Tag> tags, final boolean notify) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void cleanupOldTags() {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void delete(final Collection<Tag> tagsToRemove) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }

    @Override
    public void deleteChildlessTags(final Set<Tag> creationFailedTags) {
        throw new UnsupportedOperationException("This is a READ-ONLY TagDao!");
    }
    
    /**
     * Adds nothing to TagSqliteImpl; it is the concrete class that create, and so
     * getItemFromCursor, instantiates.
     */
    private static final class SimpleTag extends TagSqliteImpl {
        
        private SimpleTag(final TagType tagType) {
            super(tagType);
        }
    }

    /**
     * The TagCollection handed to callers: a read-only view of a provider list, read as it is walked.
     */
    private static final class TagList extends AbstractList<Tag> implements TagCollection {
        private final List<Tag> tags;

        private TagList(final List<Tag> tags) {
            this.tags = tags;
        }

        @Override
        public Tag get(final int index) {
            return tags.get(index);
        }

        @Override
        public int size() {
            return tags.size();
        }
    }

    /**
     * An inner class so that rows can be built with the outer create method and tagPropertyDao. It
     * is the query over the tag URI; getTagList hands its rows to callers as a TagCollection.
     */
    private final class TagDataProvider extends ContentProviderListDataProvider<Tag> {

        private TagDataProvider(final Context context, final String[] selectionArgs, final String sortOrder) {
            // Null selection args or a null sort label are passed on as is; the provider treats
            // null args as no filter and a null label as no ORDER BY.
            super(context, "com.amazon.gallery.provider.tag", selectionArgs, sortOrder);
            init();
        }

        @Override
        protected final Tag getItemFromCursor(final Cursor cursor) {
            final TagType type = DaoUtils.getEnumFromCursor(TagType.values(), cursor, "type");
            // The cast holds because create always returns a SimpleTag.
            final TagSqliteImpl tag = (TagSqliteImpl) create(type);
            // ObjectID takes the high bits first here, while buildContentProviderTagIdArgs sends
            // low bits then high, each matched to its own column.
            tag.setObjectId(new ObjectID(
                    cursor.getLong(cursor.getColumnIndex("object_id_hi")),
                    cursor.getLong(cursor.getColumnIndex("object_id_low"))));
            tag.setId(cursor.getInt(cursor.getColumnIndex("id")));
            tag.setLabel(cursor.getString(cursor.getColumnIndex("label")));
            tag.setDateCreatedMs(cursor.getLong(cursor.getColumnIndex("date_created")));
            tag.setSortDateMs(cursor.getLong(cursor.getColumnIndex("sort_date")));
            final int colIndexCoverLow = cursor.getColumnIndex("cover_id_low");
            final int colIndexCoverHigh = cursor.getColumnIndex("cover_id_high");
            // The cover id is set only when both halves are present; otherwise it is left as
            // TagSqliteImpl set it.
            if (!cursor.isNull(colIndexCoverLow) && !cursor.isNull(colIndexCoverHigh)) {
                tag.setCoverId(new ObjectID(
                        cursor.getLong(colIndexCoverHigh),
                        cursor.getLong(colIndexCoverLow)));
            }
            tag.setLocalPath((cursor.getString(cursor.getColumnIndex("local_path"))));
            tag.setTagSyncVersion(cursor.getInt(cursor.getColumnIndex("tag_sync_version")));
            tag.setMediaItemsSyncVersion(cursor.getInt(cursor.getColumnIndex("media_items_sync_version")));

            // Read All the Tag-Properties.
            tagPropertyDao.readTagProperties(cursor, tag);

            return tag;
        }

        public TagCollection getTagList() {
            return new TagList(getItems());
        }

        @Override
        protected Uri getUri() {
            return TAG_URI;
        }
    }
}
