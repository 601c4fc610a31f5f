/*
 * The model of one photo or video that the rest of the gallery reads and writes: ids, file facts,
 * digests, dates, grouping, sync state, flags, tags, properties and family or sharing owners.
 * Stored fields come in getter and setter pairs, and getDigest chooses between the two stored
 * digests. MediaItemUtil works out where an item lives from these fields. A local path or the
 * LOCAL property means it is on the device, and a node id with SYNCED state means it is in the
 * cloud.
 */
package com.amazon.gallery.framework.model.media;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.mixtape.upload.DigestType;

import java.util.Map;
import java.util.Set;

/**
 * A photo or video, local, in the cloud or both; a row of the media_item table.
 */
public interface MediaItem extends GalleryItem, Persistable {

    MediaType getType();

    void setObjectId(ObjectID objectId);

    void setNodeId(String nodeId);

    ObjectID getUploadedObjectId();

    void setUploadedObjectId(ObjectID objectId);

    ObjectID getParentObjectID();

    void setParentObjectID(ObjectID parentObjectID);

    String getName();

    void setName(String name);

    String getCaption();

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    int getOrientation();

    void setOrientation(int orientation);

    long getSize();

    void setSize(long size);

    long getCloudSize();

    void setCloudSize(long cloudSize);

    String getMIMEType();

    void setMIMEType(String mimeType);

    /**
     * MediaItemUtil treats a non-null path as a file on the device and builds a file URI from it
     * when the metadata holds no media store URI.
     */
    String getLocalPath();

    void setLocalPath(String localPath);

    Map<String, String> getLocalMetadata();

    /**
     * MediaItemUtil.createFromUri puts the media store URI into this map under MEDIA_STORE_URI,
     * and lookups by URI read it back by that key.
     */
    Map<String, String> getMetadata();

    void setMetadata(Map<String, String> metadata);

    int getAssetHash();

    void setAssetHash(int assetHash);

    String getVisualDigest();

    void setVisualDigest(String contentDigest);

    String getFullMd5();

    /**
     * @return the item's digest of the given kind: the visual digest or the MD5 of the file
     */
    default String getDigest(DigestType digestType) {
        // Any digest type other than VISUAL_DIGEST yields the full MD5.
        return digestType == DigestType.VISUAL_DIGEST ? getVisualDigest() : getFullMd5();
    }

    void setFullMd5(String md5);

    long getDateCreatedMs();

    void setDateCreatedMs(long dateCreated);

    long getDateCreatedUTCMs();

    void setDateCreatedUTCMs(long dateCreatedUTC);

    long getDateAddedMs();

    void setDateAddedMs(long dateAdded);

    long getDateModifiedMs();

    void setDateModifiedMs(long dateModified);

    /**
     * MediaItemUtil.createTimestamp uses this when it is above zero, then the created date, then
     * the added date. For example, taken 0 and created 1000 sorts at 1000.
     */
    long getDateTakenMs();

    void setDateTakenMs(long dateTaken);

    long getTimestampMs();

    void setTimestampMs(long timestampMs);

    long getEventId();

    void setEventId(long eventId);

    /**
     * Read back through GroupType.valueOf, which turns an unknown stored value into NONE.
     */
    GroupType getGroupType();

    void setGroupType(GroupType groupType);

    /**
     * Auto-save queues only NOT_SYNCED items and then sets them PENDING. An item counts as in the
     * cloud only when it is SYNCED and has a node id.
     */
    SyncState getSyncState();

    void setSyncState(SyncState syncState);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isFavorite();

    void setFavorite(boolean favorite);

    Set<Tag> getTags();

    void setTags(Set<Tag> tags);

    Set<MediaProperty> getProperties();

    void setProperties(Set<MediaProperty> mediaProperties);

    boolean hasProperty(MediaProperty property);

    /**
     * -1 means the item is not in the family archive. Any other value is compared with the family
     * self id to tell whose copy it is.
     */
    int getFamilyArchiveOwner();

    void setFamilyArchiveOwner(int familyArchiveOwner);

    String getOwnerId();

    void setOwnerId(String ownerId);

    String getSharedById();

    void setSharedById(String sharedById);

    boolean isInSharedAlbum();

    void setInSharedAlbum(boolean inSharedAlbum);

    ReactionSummary getReactionSummary();

    void setReactionSummary(ReactionSummary reactionSummary);
}
