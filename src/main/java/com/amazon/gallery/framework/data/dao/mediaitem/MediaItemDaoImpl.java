/*
 * Wraps the SQLite media item DAO and sends every batch save through a deduplication step. All
 * other reads, counts, deletes, account callbacks and observer registrations pass straight to the
 * local DAO. save(Collection, boolean) is the single path that consults the chain: adoptDuplicates
 * runs it over unpersisted items and copies a match's object id onto the incoming item. The batch
 * is then split, so matched items go to saveMergedFields and the rest to the plain save. A
 * deduplicater added later applies only to saves made after it is added.
 */
package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.deduplicate.CompositeDeduplicater;
import com.amazon.gallery.framework.data.dao.deduplicate.Deduplicater;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The app's media item DAO: the local DAO, and before a new item is saved its deduplicaters are
 * asked, in the order they were added, whether a stored item is the same media; if so the new
 * item's fields are merged into that item's row instead of making a second row.
 */
public class MediaItemDaoImpl implements MediaItemDao {

    /**
     * Profiler event name, recorded once per save batch that found at least one duplicate rather
     * than once per item.
     */
    private static final String DEDUPLICATED = "Deduplicated";

    /**
     * All storage goes through this one instance; this class holds no rows of its own.
     */
    private final LocalMediaItemDaoSqliteImpl localDao;
    /**
     * May be null; adoptDuplicates checks for null before tracking anything.
     */
    private final Profiler profiler;
    /**
     * Starts empty, so until addDeduplicater is called no item counts as a duplicate and every
     * save goes to localDao.save.
     */
    private final CompositeDeduplicater deduplicaters = new CompositeDeduplicater();

    public MediaItemDaoImpl(LocalMediaItemDaoSqliteImpl localDao, Profiler profiler) {
        this.localDao = localDao;
        this.profiler = profiler;
    }

    /**
     * Appends to the chain. When two rules would match different rows, the one added first decides
     * which row is merged into.
     */
    public void addDeduplicater(Deduplicater deduplicater) {
        deduplicaters.addDeduplicater(deduplicater);
    }

    /**
     * @return the items that duplicate a stored item, which have taken that item's identity
     */
    private List<MediaItem> adoptDuplicates(Collection<MediaItem> mediaItems) {
        List<MediaItem> duplicates = new ArrayList<MediaItem>();
        for (MediaItem item : mediaItems) {
            // Persisted items are skipped here, so they always reach localDao.save with the id
            // they already carry.
            if (item.isPersisted()) {
                continue;
            }
            MediaItem stored = deduplicaters.findDuplicate(item);
            // The identity check stops an item that a rule hands back as itself from being treated
            // as its own duplicate.
            if (stored != null && stored != item) {
                // Taking the stored object id lets saveMergedFields find the existing row by
                // object id. The incoming item is changed in place, so any caller holding it sees
                // the new id.
                item.setObjectId(stored.getObjectId());
                duplicates.add(item);
            }
        }
        // One event per batch: a batch of 50 items with 3 duplicates tracks a single Deduplicated
        // event.
        if (!duplicates.isEmpty() && profiler != null) {
            profiler.trackEvent(MediaItemDaoImpl.class.getSimpleName(), DEDUPLICATED);
        }
        return duplicates;
    }

    @Override
    public void save(MediaItem mediaItem, boolean bypassActionStoring) {
        // A single save goes through the batch path so that it is deduplicated too.
        save(java.util.Collections.singletonList(mediaItem), bypassActionStoring);
    }

    @Override
    public void save(Collection<MediaItem> mediaItems) {
        // Defaults bypassActionStoring to false.
        save(mediaItems, false);
    }

    @Override
    public void save(Collection<MediaItem> mediaItems, boolean bypassActionStoring) {
        // This must run before the split, since it is what decides which items count as duplicates
        // and assigns their ids.
        List<MediaItem> duplicates = adoptDuplicates(mediaItems);
        // Copying leaves the caller's collection untouched. Calling removeAll on it directly could
        // throw for the immutable list built by save(MediaItem, boolean).
        List<MediaItem> others = new ArrayList<MediaItem>(mediaItems);
        // removeAll compares with equals: with five items of which two were matched, the other
        // three go to the plain save.
        others.removeAll(duplicates);
        // Duplicates are merged before the rest are saved, with notify true so observers hear of
        // the changed rows. The bypassActionStoring flag reaches only the plain save below.
        if (!duplicates.isEmpty()) {
            localDao.saveMergedFields(duplicates, true);
        }
        // Empty groups are skipped, so a batch made only of duplicates makes no call to
        // localDao.save.
        if (!others.isEmpty()) {
            localDao.save(others, bypassActionStoring);
        }
    }

    @Override
    public MediaItem create(MediaType mediaType) {
        // Creation is not deduplicated; a created item is checked only when it is saved.
        return localDao.create(mediaType);
    }

    @Override
    public MediaItem create(MediaType mediaType, GroupType groupType) {
        return localDao.create(mediaType, groupType);
    }

    @Override
    public MediaItem getItemById(ObjectID objectId) {
        return localDao.getItemById(objectId);
    }

    @Override
    public MediaItem getItemByIdAndTag(ObjectID objectId, ObjectID tagId) {
        return localDao.getItemByIdAndTag(objectId, tagId);
    }

    @Override
    public MediaItem getItemByNodeId(String nodeId) {
        return localDao.getItemByNodeId(nodeId);
    }

    @Override
    public MediaItemCollection getAllItems() {
        return localDao.getAllItems();
    }

    @Override
    public MediaItemCollection getItemsByTag(Tag tag) {
        return localDao.getItemsByTag(tag);
    }

    @Override
    public MediaItemCollection getItemsByTag(Tag tag, SortOrder sortOrder) {
        return localDao.getItemsByTag(tag, sortOrder);
    }

    @Override
    public MediaItemCollection getCoversByTag(Tag tag) {
        return localDao.getCoversByTag(tag);
    }

    @Override
    public MediaItemCollection getUnuploadedItemsByTag(Tag tag) {
        return localDao.getUnuploadedItemsByTag(tag);
    }

    @Override
    public MediaItemCollection getItemsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        return localDao.getItemsByMediaType(mediaType, sortOrder);
    }

    @Override
    public MediaItemCollection getItemsByProperty(MediaProperty property, SortOrder sortOrder) {
        return localDao.getItemsByProperty(property, sortOrder);
    }

    @Override
    public MediaItemCollection getItemsBySyncState(SyncState syncState) {
        return localDao.getItemsBySyncState(syncState);
    }

    @Override
    public List<MediaItem> getItemsByMetadata(String key, List<String> values) {
        return localDao.getItemsByMetadata(key, values);
    }

    @Override
    public List<MediaItem> getRawItemsByLocalPaths(Set<String> localPaths) {
        return localDao.getRawItemsByLocalPaths(localPaths);
    }

    @Override
    public MediaItem getItemByDigest(String fullMd5, String visualDigest) {
        return localDao.getItemByDigest(fullMd5, visualDigest);
    }

    @Override
    public List<ObjectID> getAllMediaIds() {
        return localDao.getAllMediaIds();
    }

    @Override
    public List<ObjectID> getAllMediaIds(SortOrder sortOrder) {
        return localDao.getAllMediaIds(sortOrder);
    }

    @Override
    public List<ObjectID> getMediaIdsByMediaType(MediaType mediaType, SortOrder sortOrder) {
        return localDao.getMediaIdsByMediaType(mediaType, sortOrder);
    }

    @Override
    public List<ObjectID> getMediaIdsByTag(Tag tag) {
        return localDao.getMediaIdsByTag(tag);
    }

    @Override
    public int getItemsOnDeviceCount() {
        return localDao.getItemsOnDeviceCount();
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates) throws MediaItemDaoException {
        return localDao.getItemsOnDeviceCount(mediaType, syncStates);
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, String pathPrefix) throws MediaItemDaoException {
        return localDao.getItemsOnDeviceCount(mediaType, syncStates, pathPrefix);
    }

    @Override
    public long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, Set<Tag> tags) throws MediaItemDaoException {
        return localDao.getItemsOnDeviceCount(mediaType, syncStates, tags);
    }

    @Override
    public long getItemsCountBySyncState(SyncState syncState) {
        return localDao.getItemsCountBySyncState(syncState);
    }

    @Override
    public long getYourPhotosCount() {
        return localDao.getYourPhotosCount();
    }

    @Override
    public long getSessionCount() {
        return localDao.getSessionCount();
    }

    @Override
    public void onAccountRegistered() {
        // Overrides the empty interface defaults so that the local DAO receives the account
        // events.
        localDao.onAccountRegistered();
    }

    @Override
    public void onAccountDeregistered() {
        localDao.onAccountDeregistered();
    }

    @Override
    public void saveForColdBoot(Tag tag, List<MediaItem> mediaItems) {
        // Cold-boot saves go straight to the local DAO and never ask the deduplicaters.
        localDao.saveForColdBoot(tag, mediaItems);
    }

    @Override
    public void saveMergedFields(MediaItem mediaItem, boolean notify) {
        // Goes straight to the local DAO without asking the chain, which finds the row itself.
        localDao.saveMergedFields(mediaItem, notify);
    }

    @Override
    public void saveMergedFields(List<MediaItem> mediaItems, boolean notify) {
        localDao.saveMergedFields(mediaItems, notify);
    }

    @Override
    public void applyChangeList(ChangeList<MediaItem> changeList) {
        // Change lists are applied as given, with no deduplication.
        localDao.applyChangeList(changeList);
    }

    @Override
    public void delete(MediaItem mediaItem) {
        // Deletes forward unchanged; nothing here removes or updates the deduplicaters.
        localDao.delete(mediaItem);
    }

    @Override
    public void delete(Collection<MediaItem> mediaItems) {
        localDao.delete(mediaItems);
    }

    @Override
    public void deleteCloudFields(List<MediaItem> mediaItems, boolean notify) {
        localDao.deleteCloudFields(mediaItems, notify);
    }

    @Override
    public void deleteCloudFieldsForExistingItems(List<MediaItem> mediaItems, boolean notify) {
        localDao.deleteCloudFieldsForExistingItems(mediaItems, notify);
    }

    @Override
    public void deleteLocalFields(List<MediaItem> mediaItems, boolean notify, boolean keepUploadState) {
        localDao.deleteLocalFields(mediaItems, notify, keepUploadState);
    }

    @Override
    public void deleteLocalFields(MediaItem mediaItem, boolean notify, boolean keepUploadState) {
        localDao.deleteLocalFields(mediaItem, notify, keepUploadState);
    }

    @Override
    public void addTagMemberships(List<MediaItem> mediaItems, Tag tag) {
        localDao.addTagMemberships(mediaItems, tag);
    }

    @Override
    public void deleteTagMemberships(List<MediaItem> mediaItems, Tag tag) {
        localDao.deleteTagMemberships(mediaItems, tag);
    }

    @Override
    public void cleanupTagMembership(Tag tag) {
        localDao.cleanupTagMembership(tag);
    }

    @Override
    public void cleanUpOrphanedMediaItems() {
        localDao.cleanUpOrphanedMediaItems();
    }

    @Override
    public void registerAllItemsObserver(AllMediaItemsObserver observer) {
        // Observers are held by the local DAO, so merged duplicates saved with notify true reach
        // observers registered here.
        localDao.registerAllItemsObserver(observer);
    }

    @Override
    public void unregisterObserver(AllMediaItemsObserver observer) {
        localDao.unregisterObserver(observer);
    }

    @Override
    public void registerObserverByMediaType(MediaTypeObserver observer, MediaType mediaType) {
        localDao.registerObserverByMediaType(observer, mediaType);
    }

    @Override
    public void unregisterObserver(MediaTypeObserver observer, MediaType mediaType) {
        localDao.unregisterObserver(observer, mediaType);
    }

    @Override
    public void registerObserverByTag(MediaTagObserver observer, Tag tag) {
        localDao.registerObserverByTag(observer, tag);
    }

    @Override
    public void unregisterObserver(MediaTagObserver observer, Tag tag) {
        localDao.unregisterObserver(observer, tag);
    }

    @Override
    public void registerObserverByTagType(MediaTagTypeObserver observer, TagType tagType) {
        localDao.registerObserverByTagType(observer, tagType);
    }

    @Override
    public void unregisterObserver(MediaTagTypeObserver observer, TagType tagType) {
        localDao.unregisterObserver(observer, tagType);
    }

    @Override
    public void registerObserverByProperty(MediaPropertyObserver observer, MediaProperty property) {
        localDao.registerObserverByProperty(observer, property);
    }

    @Override
    public void unregisterObserver(MediaTagPropertyObserver observer, TagProperty property) {
        localDao.unregisterObserver(observer, property);
    }

    @Override
    public void unregisterObserver(MediaPropertyObserver observer, MediaProperty property) {
        localDao.unregisterObserver(observer, property);
    }

}
