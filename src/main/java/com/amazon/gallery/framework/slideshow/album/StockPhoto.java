/*
 * Models a photo fetched from a network URL as a MediaItem held in plain public fields. Only URL,
 * name, caption, node id, width and height carry data. Width, height, name and node id can also be
 * set through their setters. Every other getter returns a fixed null, 0 or false. The matching
 * setters discard their argument, so values written through the MediaItem interface, such as tags,
 * dates or sizes, cannot be read back.
 */
package com.amazon.gallery.framework.slideshow.album;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Map;
import java.util.Set;

public class StockPhoto implements MediaItem {

    public String networkUrl;
    public String name;
    public String caption;
    public String nodeId;
    /**
     * Width and height stay 0 until assigned directly or through setWidth and setHeight.
     */
    public int width;
    public int height;

    public String getUrl() {
        return networkUrl;
    }

    @Override
    public boolean isPersisted() {
        // getId always returns 0, never -1, so isPersisted is always true for a stock photo.
        return getId() != -1L;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    /**
     * Metadata is dropped, and getMetadata returns null rather than an empty map, so callers must
     * handle null.
     */
    @Override
    public void setMetadata(Map<String, String> metadata) {

    }

    @Override
    public Map<String, String> getMetadata() {
        return null;
    }

    @Override
    public ObjectID getUploadedObjectId() {
        return null;
    }

    @Override
    public void setUploadedObjectId(ObjectID objectId) {

    }

    @Override
    public GroupType getGroupType() {
        return null;
    }

    @Override
    public void setGroupType(GroupType groupType) {

    }

    @Override
    public SyncState getSyncState() {
        return null;
    }

    @Override
    public void setSyncState(SyncState syncState) {

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void setHidden(boolean hidden) {

    }

    @Override
    public Set<Tag> getTags() {
        // Returns null rather than an empty set; the same holds for properties and local metadata.
        return null;
    }

    @Override
    public void setTags(Set<Tag> tags) {

    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public void setFavorite(boolean favorite) {

    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getId() {
        // Every stock photo reports id 0, so ids cannot tell two instances apart; getItemId uses
        // the name instead.
        return 0;
    }

    @Override
    public String getItemId() {
        // Two photos with the same name share an item id, and the item id is null until a name is
        // set.
        return name;
    }

    @Override
    public void setSize(long size) {

    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getDateAddedMs() {
        // All date and timestamp getters return 0 regardless of what the setters were given.
        return 0;
    }

    @Override
    public void setDateAddedMs(long dateAdded) {

    }

    @Override
    public long getDateTakenMs() {
        return 0;
    }

    @Override
    public void setDateTakenMs(long dateTaken) {

    }

    @Override
    public long getDateCreatedMs() {
        return 0;
    }

    @Override
    public void setDateCreatedMs(long dateCreated) {

    }

    @Override
    public long getDateCreatedUTCMs() {
        return 0;
    }

    @Override
    public void setDateCreatedUTCMs(long dateCreatedUTC) {

    }

    @Override
    public long getDateModifiedMs() {
        return 0;
    }

    @Override
    public void setDateModifiedMs(long dateModified) {

    }

    @Override
    public ObjectID getObjectId() {
        return null;
    }

    @Override
    public void setObjectId(ObjectID objectId) {

    }

    @Override
    public int getFamilyArchiveOwner() {
        return 0;
    }

    @Override
    public void setFamilyArchiveOwner(int familyArchiveOwner) {

    }

    @Override
    public String getOwnerId() {
        return null;
    }

    @Override
    public void setOwnerId(String ownerID) {

    }

    @Override
    public String getSharedById() {
        return null;
    }

    @Override
    public void setSharedById(String sharedById) {

    }

    @Override
    public boolean isInSharedAlbum() {
        return false;
    }

    @Override
    public void setInSharedAlbum(boolean inSharedAlbum) {

    }

    @Override
    public Set<MediaProperty> getProperties() {
        return null;
    }

    @Override
    public void setProperties(Set<MediaProperty> mediaProperties) {

    }

    @Override
    public boolean hasProperty(MediaProperty property) {
        // False for every property, consistent with getProperties returning null.
        return false;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public void setLocalPath(String localPath) {

    }

    @Override
    public Map<String, String> getLocalMetadata() {
        return null;
    }

    @Override
    public long getCloudSize() {
        return 0;
    }

    @Override
    public void setCloudSize(long cloudSize) {

    }

    @Override
    public String getMIMEType() {
        return null;
    }

    @Override
    public void setMIMEType(String mimeType) {

    }

    @Override
    public String getVisualDigest() {
        return null;
    }

    @Override
    public void setVisualDigest(String contentDigest) {

    }

    @Override
    public ObjectID getParentObjectID() {
        return null;
    }

    @Override
    public void setParentObjectID(ObjectID parentObjectID) {

    }

    @Override
    public int getAssetHash() {
        return 0;
    }

    @Override
    public void setAssetHash(int assetHash) {

    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Node id is one of the few settable values and is returned unchanged by getNodeId.
     */
    @Override
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public String getFullMd5() {
        return null;
    }

    @Override
    public void setFullMd5(String md5) {

    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public ReactionSummary getReactionSummary() {
        return null;
    }

    @Override
    public void setReactionSummary(ReactionSummary reactionSummary) {

    }

    @Override
    public long getEventId() {
        return 0;
    }

    @Override
    public void setEventId(long eventId) {

    }

    @Override
    public long getTimestampMs() {
        return 0;
    }

    @Override
    public void setTimestampMs(long timestampMs) {

    }

    @Override
    public MediaType getType() {
        // The type is fixed to PHOTO.
        return MediaType.PHOTO;
    }
}
