/*
 * Adapts the sync library's MediaDatabase callbacks to the gallery's DAOs. The getFolder and
 * getMedia lookups parse string IDs and convert stored tags and media items into SyncFolder and
 * SyncMedia objects. The add, update and delete callbacks never write to the DAOs. They convert
 * each item and queue it in a ChangeList with its change type, and they also record affected tags
 * in sets. The caller reads the results through the getters once the pass ends. Nothing here
 * clears these collections, so they build up over every call on one instance.
 */
package com.amazon.gallery.framework.data.dao.ibf;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.onelens.serialization.MediaDatabase;
import com.amazon.onelens.serialization.SyncFolder;
import com.amazon.onelens.serialization.SyncMedia;

import java.util.HashSet;
import java.util.Set;

public class IBFApplier implements MediaDatabase {

    private static final String TAG = IBFApplier.class.getName();

    private final MediaItemDao mediaItemDao;

    private final TagDao tagDao;

    /**
     * Holds the tags of folders that gained added media. Only addMedia fills it, and
     * getTagsWithNewContent reads it. Duplicate tags collapse under HashSet equality.
     */
    private final Set<Tag> tagsWithNewContent;

    /**
     * Holds the tags of folders that were added, or updated with a different timestamp.
     */
    private final Set<Tag> tagsModifiedInCloud;

    /**
     * Holds the pending media item changes, each marked ADDED, MODIFIED or REMOVED, for the caller
     * to apply after the pass.
     */
    private final ChangeList<MediaItem> modifiedMediaItemList;

    private final ChangeList<Tag> modifiedTagList;

    /**
     * Stores the constructor's uploadAlbumId, which scopes media lookups and conversions to that
     * album.
     */
    private final ObjectID syncAlbumId;

    public IBFApplier(ObjectID uploadAlbumId, MediaItemDao mediaItemDao,
                      TagDao tagDao) {
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        tagsWithNewContent = new HashSet<>();
        tagsModifiedInCloud = new HashSet<>();
        modifiedMediaItemList = new ChangeList<>();
        modifiedTagList = new ChangeList<>();
        syncAlbumId = uploadAlbumId;
    }

    public final ChangeList<MediaItem> getModifiedMediaItemList() {
        return modifiedMediaItemList;
    }

    public final Set<Tag> getTagsWithNewContent() {
        // Returns the tags of folders that received media added by the sync pass.
        return tagsWithNewContent;
    }

    public final ChangeList<Tag> getModifiedTagList() {
        return modifiedTagList;
    }


    @Override
    public final SyncFolder getFolder(final String folderId) {

        // IDs arrive as strings and are parsed with ObjectID.parseString before any DAO lookup.
        ObjectID objectId = ObjectID.parseString(folderId);
        SyncFolder folder = null;
        Tag tag = tagDao.getTagById(objectId);
        // An unknown folder ID returns null rather than a folder.
        if (tag != null) {
            folder = IBFUtility.tagToIBFFolder(tag);
        }
        return folder;
    }

    @Override
    public final SyncMedia getMedia(final String mediaId) {

        ObjectID objectId = ObjectID.parseString(mediaId);

        SyncMedia media = null;
        // An item counts only if it matches both the ID and the sync album; an item outside that
        // album yields null.
        MediaItem mediaItem = mediaItemDao.getItemByIdAndTag(objectId,
                syncAlbumId);
        if (mediaItem != null) {
            media = IBFUtility.mediaItemToIBFMedia(mediaItem, syncAlbumId);
        }
        return media;
    }

    @Override
    public final void updateFolder(final SyncFolder oldFolder,
                                   final SyncFolder newFolder) {
        Tag updateTag = IBFUtility.ibfFolderToTag(newFolder, tagDao);
        // Only a timestamp change marks the tag as modified in the cloud. For example, old 100 and
        // new 100 skip the set, but a MODIFIED change is still queued.
        if (oldFolder.timestamp != newFolder.timestamp) {
            tagsModifiedInCloud.add(updateTag);
        }
        modifiedTagList.add(updateTag, ChangeList.ChangeType.MODIFIED);
    }

    @Override
    public final void updateMedia(final SyncMedia media) {
        // The converted item gets its folder's tag before it is queued, so the queued change
        // carries the folder link.
        MediaItem mediaItem = IBFUtility.ibfMediaToMediaItem(media, mediaItemDao);
        Tag tag = tagDao.getTagById(ObjectID.parseString(media.folderId));
        mediaItem.getTags().add(tag);
        modifiedMediaItemList.add(mediaItem, ChangeList.ChangeType.MODIFIED);
    }

    @Override
    public final void deleteFolder(final String folderId) {
        // Deletes are queued, not run here; the tag is looked up so the change list holds the
        // object itself.
        Tag tag = tagDao.getTagById(ObjectID.parseString(folderId));
        modifiedTagList.add(tag, ChangeList.ChangeType.REMOVED);
    }

    @Override
    public final void deleteMedia(final String mediaId) {
        MediaItem mediaItem = mediaItemDao.getItemById(ObjectID
                .parseString(mediaId));
        modifiedMediaItemList.add(mediaItem, ChangeList.ChangeType.REMOVED);
    }

    @Override
    public final void addFolder(final SyncFolder folder) {
        Tag insertTag = IBFUtility.ibfFolderToTag(folder, tagDao);
        // A newly added folder always counts as modified in the cloud, unlike updateFolder, which
        // checks timestamps first.
        tagsModifiedInCloud.add(insertTag);
        modifiedTagList.add(insertTag, ChangeList.ChangeType.ADDED);
    }

    @Override
    public final void addMedia(final SyncMedia media) {
        // Converts and tags the item the same way as updateMedia, and also records the folder in
        // tagsWithNewContent.
        MediaItem mediaItem = IBFUtility.ibfMediaToMediaItem(media, mediaItemDao);
        Tag tag = tagDao.getTagById(ObjectID.parseString(media.folderId));
        mediaItem.getTags().add(tag);
        // A folder not yet known to the DAO yields null, which the caller could not mark.
        if (tag != null) {
            tagsWithNewContent.add(tag);
        }
        modifiedMediaItemList.add(mediaItem, ChangeList.ChangeType.ADDED);
    }
}
