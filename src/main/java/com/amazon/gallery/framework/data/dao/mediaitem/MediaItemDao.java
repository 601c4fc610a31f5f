package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.SortOrder;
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

/**
 * Reads and writes the media items of the gallery database and tells observers of changes.
 * A DAO that holds nothing of the account keeps the default account callbacks.
 */
public interface MediaItemDao extends AccountChangeListener {

    @Override
    default void onAccountRegistered() {
    }

    @Override
    default void onAccountDeregistered() {
    }

    MediaItem create(MediaType mediaType);

    MediaItem create(MediaType mediaType, GroupType groupType);

    MediaItem getItemById(ObjectID objectId);

    MediaItem getItemByIdAndTag(ObjectID objectId, ObjectID tagId);

    MediaItem getItemByNodeId(String nodeId);

    MediaItemCollection getAllItems();

    MediaItemCollection getItemsByTag(Tag tag);

    MediaItemCollection getItemsByTag(Tag tag, SortOrder sortOrder);

    MediaItemCollection getCoversByTag(Tag tag);

    MediaItemCollection getUnuploadedItemsByTag(Tag tag);

    MediaItemCollection getItemsByMediaType(MediaType mediaType, SortOrder sortOrder);

    MediaItemCollection getItemsByProperty(MediaProperty property, SortOrder sortOrder);

    MediaItemCollection getItemsBySyncState(SyncState syncState);

    List<MediaItem> getItemsByMetadata(String key, List<String> values);

    List<MediaItem> getRawItemsByLocalPaths(Set<String> localPaths);

    /**
     * @return a stored item with the given MD5 or visual digest (either may be null), or null
     */
    MediaItem getItemByDigest(String fullMd5, String visualDigest);

    List<ObjectID> getAllMediaIds();

    List<ObjectID> getAllMediaIds(SortOrder sortOrder);

    List<ObjectID> getMediaIdsByMediaType(MediaType mediaType, SortOrder sortOrder);

    List<ObjectID> getMediaIdsByTag(Tag tag);

    /**
     * @return the number of items that have a file on the device
     */
    int getItemsOnDeviceCount();

    long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates) throws MediaItemDaoException;

    /**
     * Counts the items on the device under the given directory.
     */
    long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, String pathPrefix) throws MediaItemDaoException;

    /**
     * Counts the items on the device that belong to any of the given tags.
     */
    long getItemsOnDeviceCount(MediaType mediaType, Set<SyncState> syncStates, Set<Tag> tags) throws MediaItemDaoException;

    long getItemsCountBySyncState(SyncState syncState);

    /**
     * @return the number of the account's own photos and videos in the cloud
     */
    long getYourPhotosCount();

    /**
     * @return the number of rows written since the database was opened; a changed value tells a
     * sync that the data moved under it
     */
    long getSessionCount();

    void save(MediaItem mediaItem, boolean bypassActionStoring);

    void save(Collection<MediaItem> mediaItems);

    void save(Collection<MediaItem> mediaItems, boolean bypassActionStoring);

    /**
     * Saves the items of one tag found by a full (cold boot) sync, and drops the tag's memberships
     * that the sync no longer reported.
     */
    void saveForColdBoot(Tag tag, List<MediaItem> mediaItems);

    /**
     * Saves the item into the row that already holds it (found by object id, node id or local
     * path), keeping the fields that the item does not set.
     */
    void saveMergedFields(MediaItem mediaItem, boolean notify);

    void saveMergedFields(List<MediaItem> mediaItems, boolean notify);

    void applyChangeList(ChangeList<MediaItem> changeList);

    void delete(MediaItem mediaItem);

    void delete(Collection<MediaItem> mediaItems);

    /**
     * Forgets that the items are in the cloud; items with no file on the device are deleted.
     */
    void deleteCloudFields(List<MediaItem> mediaItems, boolean notify);

    /**
     * As deleteCloudFields, for the items of the list that the database holds.
     */
    void deleteCloudFieldsForExistingItems(List<MediaItem> mediaItems, boolean notify);

    /**
     * Forgets the items' files on the device; items not in the cloud are deleted.
     */
    void deleteLocalFields(List<MediaItem> mediaItems, boolean notify, boolean keepUploadState);

    void deleteLocalFields(MediaItem mediaItem, boolean notify, boolean keepUploadState);

    void addTagMemberships(List<MediaItem> mediaItems, Tag tag);

    void deleteTagMemberships(List<MediaItem> mediaItems, Tag tag);

    void cleanupTagMembership(Tag tag);

    /**
     * Deletes the cloud items that belong to no tag.
     */
    void cleanUpOrphanedMediaItems();

    void registerAllItemsObserver(AllMediaItemsObserver observer);

    void unregisterObserver(AllMediaItemsObserver observer);

    void registerObserverByMediaType(MediaTypeObserver observer, MediaType mediaType);

    void unregisterObserver(MediaTypeObserver observer, MediaType mediaType);

    void registerObserverByTag(MediaTagObserver observer, Tag tag);

    void unregisterObserver(MediaTagObserver observer, Tag tag);

    void registerObserverByTagType(MediaTagTypeObserver observer, TagType tagType);

    void unregisterObserver(MediaTagTypeObserver observer, TagType tagType);

    void registerObserverByProperty(MediaPropertyObserver observer, MediaProperty property);

    void unregisterObserver(MediaPropertyObserver observer, MediaProperty property);

    void unregisterObserver(MediaTagPropertyObserver observer, TagProperty property);
}
