/*
 * Serves media-item queries and change notifications from the gallery content provider. Each query
 * method builds a new cursor-backed collection, and that collection runs its provider query in its
 * constructor, so every call hits the provider. Observer registration is counted per key: the
 * first observer of a key registers that key with ProviderNotificationClient, and the last one to
 * leave unregisters it. ProviderObserverMap does this for media types, tags and tag types, and a
 * locked set does it for all-items observers. The client calls back into the on...Changed methods,
 * which fan each event out to a snapshot of the matching observers. Writes, and queries the provider
 * does not serve, throw UnsupportedOperationException.
 */
package com.amazon.gallery.framework.data.provider;

import android.content.Context;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.SortOrderManager;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.AllMediaItemsObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaPropertyObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagPropertyObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagTypeObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTypeObserver;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.provider.sync.ProviderNotificationClient;
import com.amazon.gallery.framework.data.provider.sync.ProviderNotificationService;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MediaItemDaoProviderImpl implements MediaItemDao,
        ProviderNotificationClient.ProviderNotificationClientObserver {

    private static final String TAG = MediaItemDaoProviderImpl.class.getName();
    private final Context context;
    private final TagDao tagDao;

    /**
     * Label sent as the provider sort order when the caller gives none.
     */
    private final String defaultMediaSortOrder = "MEDIA_ITEM_CREATED_DESC";
    private final String defaultTagMediaSortOrder = "MEDIA_ITEM_CREATED_DESC";

    /**
     * Created with this as its observer, so provider change events arrive through the on...Changed
     * callbacks below.
     */
    private final ProviderNotificationClient providerNotificationClient;

    /**
     * Observers of all media items.  Registration and unregistration are guarded by
     * allItemsObserversLock.
     */
    private final Set<AllMediaItemsObserver> allItemsObservers;
    /**
     * Keyed by media type; the first and last observer of a type drive registration and
     * unregistration on the client.
     */
    private final ProviderObserverMap<MediaType, MediaTypeObserver> mediaTypeObservers;
    /**
     * Keyed by Tag objects, while the client is given each tag's ObjectID. Notifications must
     * therefore map an ID back to the same Tag key.
     */
    private final ProviderObserverMap<Tag, MediaTagObserver> tagObservers;
    private final ProviderObserverMap<TagType, MediaTagTypeObserver> tagTypeObservers;
    /**
     * Makes the empty check and the add or remove one step, so the client's all-items registration
     * happens once for the first observer and is undone once after the last.
     */
    private final Object allItemsObserversLock = new Object();
    /**
     * Translates a SortOrder into a provider label, built from the date ascending and descending
     * orders.
     */
    private final ProviderSortOrder providerSortOrder;

    /**
     * Creates a {@link MediaItemDaoProviderImpl} with the provided
     * context and {@link TagDao}.
     * @param context the application context.
     * @param tagDao used to look up tags when notifying about changed tags.
     * @param notificationServiceClass class of the {@link ProviderNotificationService}
     * used to listen for DB updates.
     */
    public MediaItemDaoProviderImpl(Context context, TagDao tagDao, Class<? extends ProviderNotificationService> notificationServiceClass) {
        this.context = context;
        this.tagDao = tagDao;
        this.providerSortOrder = new ProviderSortOrder(
                SortOrderManager.MediaSortOrder.DATE_ASCENDING.getSortOrder(), 
                SortOrderManager.MediaSortOrder.DATE_DESCENDING.getSortOrder());

        providerNotificationClient = new ProviderNotificationClient(context, notificationServiceClass, this);

        // A copy-on-write set lets onAllMediaItemsChanged iterate without the lock while observers
        // are added or removed.
        allItemsObservers = new CopyOnWriteArraySet<AllMediaItemsObserver>();
        
        // Each map gets two callbacks: register with the client when a key gains its first
        // observer, and unregister when it loses its last.
        tagTypeObservers = new ProviderObserverMap<TagType, MediaTagTypeObserver>(
                new ProviderObserverMap.ObserverAction<TagType>() {
                    @Override
                    public void run(TagType tagType) {
                        providerNotificationClient.registerMediaTagTypeObserver(tagType);
                    }
                },
                new ProviderObserverMap.ObserverAction<TagType>() {
                    @Override
                    public void run(TagType tagType) {
                        providerNotificationClient.unregisterMediaTagTypeObserver(tagType);
                    }
                }
        );
        
        tagObservers = new ProviderObserverMap<Tag, MediaTagObserver>(
                new ProviderObserverMap.ObserverAction<Tag>() {
                  @Override
                    public void run(Tag tag) {
                        // The map is keyed by Tag, but the client is told only the tag's ObjectID.
                        providerNotificationClient.registerMediaTagObserver(tag.getObjectId());
                    }
                },
                new ProviderObserverMap.ObserverAction<Tag>() {
                    @Override
                    public void run(Tag tag) {
                        providerNotificationClient.unregisterMediaTagObserver(tag.getObjectId());
                    }
                }
        );
        
        mediaTypeObservers = new ProviderObserverMap<MediaType, MediaTypeObserver>(
                new ProviderObserverMap.ObserverAction<MediaType>() {
                    @Override
                    public void run(MediaType mediaType) {
                        providerNotificationClient.registerMediaTypeObserver(mediaType);
                    }
                },
                new ProviderObserverMap.ObserverAction<MediaType>() {
                    @Override
                    public void run(MediaType mediaType) {
                        providerNotificationClient.unregisterMediaTypeObserver(mediaType);
                    }
                }
        );
    }
    
// Query methods.  Each returns a cursor-backed MediaItemCollection
//   for the specific query.
  
    @Override
    public final MediaItemCollection getAllItems() {
        // The returned collection has already queried the provider, so its size and cover reflect
        // the data at this moment.
        return new AllMediaItemCollectionCursorImpl(context, defaultMediaSortOrder);
    }

    public final MediaItemCollection getAllItems(MediaFilter filter, SortOrder sortOrder) {
        // filter and sortOrder are ignored; the result is the same as getAllItems().
        return getAllItems();
    }

    @Override
    public final MediaItem getItemById(ObjectID objectId) {
        // Builds a one-off cursor object only to read the single item.
        return new SingleMediaItemCursorImpl(context, objectId).getMediaItem();
    }

    @Override
    public final MediaItemCollection getItemsByTag(Tag tag) {
        return new TagMediaItemCollectionCursorImpl(context, tag, defaultTagMediaSortOrder);
    }

    public final MediaItemCollection getItemsByTag(Tag tag, MediaFilter filter, SortOrder sortOrder) {
        // The SortOrder is converted to a provider label before the collection is built.
        return new TagMediaItemCollectionCursorImpl(context, tag, filter, providerSortOrder.getLabelFromSortOrder(sortOrder));
    }

    @Override
    public final MediaItemCollection getItemsByTag(Tag tag, SortOrder sortOrder) {
        return new TagMediaItemCollectionCursorImpl(context, tag, providerSortOrder.getLabelFromSortOrder(sortOrder));
    }

    @Override
    public final List<ObjectID> getAllMediaIds() {
        return new AllMediaItemIdCursorImpl(context, defaultMediaSortOrder).getItems();
    }

    @Override
    public final List<ObjectID> getAllMediaIds(SortOrder sortOrder) {
        return new AllMediaItemIdCursorImpl(context, providerSortOrder.getLabelFromSortOrder(sortOrder)).getItems();
    }

    @Override
    public final List<ObjectID> getMediaIdsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        return new MediaItemIdsByTypeCursorImpl(context, mediaType, providerSortOrder.getLabelFromSortOrder(sortOrder)).getItems();
    }

    @Override
    public final List<ObjectID> getMediaIdsByTag(Tag tag) {
        return new MediaItemIdsByTagCursorImpl(context, tag, defaultTagMediaSortOrder).getItems();
    }

    @Override
    public final MediaItemCollection getItemsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        return new MediaItemColectionByTypeCursorImpl(context, mediaType, providerSortOrder.getLabelFromSortOrder(sortOrder));
    }

    public final MediaItemCollection getItemsByMediaType(MediaType mediaType, MediaFilter filter, SortOrder sortOrder) {
        return new MediaItemColectionByTypeCursorImpl(context, mediaType, filter, providerSortOrder.getLabelFromSortOrder(sortOrder));
    }


// Observer Methods.
    
    @Override
    public final void registerAllItemsObserver(AllMediaItemsObserver observer) {
        synchronized (allItemsObserversLock) {
            // The client is called only on the empty-to-non-empty transition; for example, three
            // registrations cause one client call.
            if (allItemsObservers.isEmpty()) {
                providerNotificationClient.registerAllItemsObserver();
            }
            allItemsObservers.add(observer);
        }
    }
    
    @Override
    public final void unregisterObserver(AllMediaItemsObserver observer) {
        synchronized (allItemsObserversLock) {
            allItemsObservers.remove(observer);
            // Runs whenever the set is empty after removal, including when the removed observer
            // was never present.
            if (allItemsObservers.isEmpty()) {
                providerNotificationClient.unregisterAllItemsObserver();
            }
        }
    }

    @Override
    public final void registerObserverByMediaType(MediaTypeObserver observer, MediaType mediaType) {
        mediaTypeObservers.registerObserver(mediaType, observer);
    }

    @Override
    public final void unregisterObserver(MediaTypeObserver observer, MediaType mediaType) {
        mediaTypeObservers.unregisterObserver(mediaType, observer);
    }

    @Override
    public final void registerObserverByTag(MediaTagObserver observer, Tag tag) {
        tagObservers.registerObserver(tag, observer);
    }

    @Override
    public final void unregisterObserver(MediaTagObserver observer, Tag tag) {
        tagObservers.unregisterObserver(tag, observer);
    }

    @Override
    public final void registerObserverByTagType(MediaTagTypeObserver observer, TagType tagType) {
        tagTypeObservers.registerObserver(tagType, observer);
    }

    @Override
    public final void unregisterObserver(MediaTagTypeObserver observer, TagType tagType) {
        tagTypeObservers.unregisterObserver(tagType, observer);
    }

    /**
     * Tag and tag type changes are not handled by this implementation.
     */
    @Override
    public final void onTagTypeChanged(TagType objectId) {
    }
    
    @Override
    public final void onTagChanged(ObjectID objectId) {
    }
    
    @Override
    public final void onAllMediaItemsChanged() {
        // Asserts that this callback is delivered off the main thread.
        DebugAssert.verifyNotOnTheMainThread();
        // Iterating the copy-on-write set walks a snapshot, so observers can register or
        // unregister from inside their callback.
        Set<AllMediaItemsObserver> observerSet = allItemsObservers;
        for (AllMediaItemsObserver observer: observerSet) {
            ChangeList<MediaItem> changeList;
            // no change info is sent; just fire everything
            changeList = new ChangeList<MediaItem>();
            // No change details are passed; each observer is told that the whole collection
            // changed.
            observer.onMediaItemCollectionChanged(changeList);
        }
    }

    @Override
    public final void onMediaTypeChanged(MediaType objectId) {
        DebugAssert.verifyNotOnTheMainThread();
        // get() returns a copy, or an empty set for an unobserved type, so callbacks may change
        // registrations without affecting this loop.
        Set<MediaTypeObserver> observerSet = mediaTypeObservers.get(objectId);
        if (observerSet != null) {
            for (MediaTypeObserver observer: observerSet) {
                observer.onMediaItemCollectionChanged(objectId);
            }
        }
    }

    @Override
    public final void onMediaTagChanged(ObjectID objectId) {
        DebugAssert.verifyNotOnTheMainThread();
        // The tag DAO is tried first to get the Tag for this ID.
        Tag theTag = tagDao.getTagById(objectId);
        if (theTag == null) {
            // Well it might be deleted, need to search our set of observers
            Set<Tag> allObservedTags = tagObservers.getObservableSet();
            for (Tag tag : allObservedTags) {
                if (tag.getObjectId().equals(objectId)) {
                    theTag = tag;
                    break;
                }
            }
        }
        if (theTag == null) {
            GLogger.e(TAG,"Failed to notify about non-existing tag %s", objectId);
            return;
        }
        // The lookup relies on Tag equality, so a Tag returned by the DAO must equal the
        // registered key for its observers to be found.
        Set<MediaTagObserver> observerSet = tagObservers.get(theTag);
        if (observerSet != null) {
            for (MediaTagObserver observer: observerSet) {
                observer.onMediaItemCollectionChanged(theTag);
            }
        }
    }

    @Override
    public final void onMediaTagTypeChanged(TagType objectId) {
        DebugAssert.verifyNotOnTheMainThread();
        // Same fan-out as for media types, keyed by tag type.
        Set<MediaTagTypeObserver> observerSet = tagTypeObservers.get(objectId);
        if (observerSet != null) {
            for (MediaTagTypeObserver observer: observerSet) {
                observer.onMediaItemCollectionChanged(objectId);
            }
        }
    }

    ///// Throw calls /////
    
    /*
     * All these calls throw UnsupportedOperationException exceptions.
     */
    
    @Override
    public final MediaItem create(MediaType mediaType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<MediaItem> getItemsByMetadata(String namespace,
            List<String> searchTextList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItemCollection getItemsByProperty(MediaProperty property,
            SortOrder sortOrder) {
        throw new UnsupportedOperationException();
    }

    public final MediaItemCollection getItemsByProperty(MediaProperty property,
            MediaFilter filter,
            SortOrder sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItem create(MediaType mediaType, GroupType groupType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItem getItemByIdAndTag(ObjectID objectId, ObjectID tagId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItem getItemByNodeId(String nodeId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItemCollection getCoversByTag(Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<MediaItem> getRawItemsByLocalPaths(Set<String> localPaths) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItem getItemByDigest(String fullMd5, String visualDigest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getItemsOnDeviceCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, String pathPrefix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, Set<Tag> tags) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getItemsCountBySyncState(SyncState syncState) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getYourPhotosCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long getSessionCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItemCollection getUnuploadedItemsByTag(Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MediaItemCollection getItemsBySyncState(SyncState syncState) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes are refused: collections from this class only read from the provider.
     */
    @Override
    public final void save(MediaItem mediaItem, boolean bypassActionStoring) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void save(Collection<MediaItem> mediaItems) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void save(Collection<MediaItem> mediaItems, boolean bypassActionStoring) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveForColdBoot(Tag tag, List<MediaItem> mediaItems) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveMergedFields(MediaItem mediaItem, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveMergedFields(List<MediaItem> mediaItems, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void applyChangeList(ChangeList<MediaItem> changeList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void deleteCloudFields(List<MediaItem> mediaItems, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void deleteCloudFieldsForExistingItems(List<MediaItem> mediaItems, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void deleteLocalFields(List<MediaItem> mediaItems, boolean notify, boolean keepUploadState) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void deleteLocalFields(MediaItem mediaItem, boolean notify, boolean keepUploadState) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addTagMemberships(List<MediaItem> mediaItems, Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void deleteTagMemberships(List<MediaItem> mediaItems, Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void cleanupTagMembership(Tag tag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void cleanUpOrphanedMediaItems() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void delete(MediaItem mediaItem) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void delete(Collection<MediaItem> mediaItems) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void registerObserverByProperty(MediaPropertyObserver observer, MediaProperty property) {
        // Property-based observation is refused, like property-based queries.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterObserver(MediaPropertyObserver observer, MediaProperty property) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterObserver(MediaTagPropertyObserver observer, TagProperty property) {
        throw new UnsupportedOperationException();
    }
}
