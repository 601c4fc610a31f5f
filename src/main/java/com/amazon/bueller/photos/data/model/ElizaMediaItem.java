/*
 * Represents a remote photo as a MediaItem whose identity is its node id and whose only live data
 * are the network URL, pixel size, asset hash and a property set supplied at construction. The
 * type is always PHOTO, the local path is always null and the orientation is always 0, so a caller
 * never gets a file on the device. Only node id, width, height and asset hash can be changed.
 * Every other setter, and every date, tag, metadata, name, sync-state, favorite and uploaded-id
 * accessor, throws UnsupportedOperationException, so callers must stay with the supported
 * accessors.
 */
package com.amazon.bueller.photos.data.model;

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

public class ElizaMediaItem implements MediaItem {

    /**
     * Sole source of identity: getObjectId wraps this value afresh on every call, so setNodeId is
     * the only way to change the object id.
     */
    private String nodeId;
    private int height;
    private int width;
    /**
     * Public and mutable; the constructor stores it and getNetworkUrl returns it.
     */
    public String networkUrl;
    /**
     * Stays 0 until setAssetHash is called, because the constructor does not take it.
     */
    private int assetHash;
    /**
     * Holds the exact set the caller passed, not a copy, so later changes to that set show up in
     * hasProperty and getProperties. It must be non-null, or hasProperty throws
     * NullPointerException.
     */
    private final Set<MediaProperty> properties;

    /**
     * Argument order is URL, node id, width, height, which differs from the field order, so
     * swapping width and height here still compiles without any error.
     */
    public ElizaMediaItem(String networkUrl, String nodeId, int width, int height, Set<MediaProperty> properties) {
        this.networkUrl = networkUrl;
        this.nodeId = nodeId;
        this.width = width;
        this.height = height;
        this.properties = properties;
    }

    public final String getNetworkUrl() {
        return networkUrl;
    }

    /**
     * The item lives only in memory, so it has no database row.
     */
    @Override
    public final long getId() {
        return -1;
    }

    @Override
    public final boolean isPersisted() {
        return false;
    }

    /**
     * The node id, which is this item's identity.
     */
    @Override
    public final String getItemId() {
        return nodeId;
    }

    @Override
    public final String getNodeId() {
        return nodeId;
    }

    @Override
    public final void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public final MediaType getType() {
        return MediaType.PHOTO;
    }

    @Override
    public final String getLocalPath() {
        // Always null, because the item has no file on the device and setLocalPath refuses to set
        // one.
        return null;
    }

    @Override
    public final void setLocalPath(String localPath) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final ObjectID getObjectId() {
        // Builds a new ObjectID from the current nodeId on each call, so it reflects any earlier
        // setNodeId; a null nodeId is passed through unchanged.
        return new ObjectID(nodeId);
    }

    @Override
    public final void setObjectId(ObjectID objectId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final void setWidth(int width) {
        this.width = width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final void setHeight(int height) {
        this.height = height;
    }

    @Override
    public final int getOrientation() {
        // Fixed at 0 for every item, and setOrientation throws rather than store a value.
        return 0;
    }

    @Override
    public final boolean hasProperty(MediaProperty property) {
        // Delegates to the set given to the constructor, so membership follows that set's own
        // equality rules.
        return properties.contains(property);
    }

    @Override
    public final long getDateCreatedMs() {
        // Any caller that reads or writes a date on this item gets an
        // UnsupportedOperationException rather than a default value.
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setDateCreatedMs(long dateCreatedMs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setTimestampMs(long timestampMs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getTimestampMs() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setDateTakenMs(long dateTakenMs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getDateTakenMs() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getDateAddedMs() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setDateAddedMs(long dateAddedMs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getDateModifiedMs() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setDateModifiedMs(long dateModifiedMs) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final Set<MediaProperty> getProperties() {
        // Returns the same set held internally, so a caller that modifies it changes this item's
        // hasProperty answers. Because setProperties throws, this is the only route to alter the
        // properties.
        return properties;
    }

    @Override
    public final void setProperties(Set<MediaProperty> properties) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final Set<Tag> getTags() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setTags(Set<Tag> tags) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final Map<String, String> getMetadata() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setMetadata(Map<String, String> metadata) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setAssetHash(int assetHash) {
        this.assetHash = assetHash;
    }

    @Override
    public final int getAssetHash() {
        return assetHash;
    }

    @Override
    public final void setName(String name) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setSyncState(SyncState syncState) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final SyncState getSyncState() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getName() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final ObjectID getUploadedObjectId() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setUploadedObjectId(ObjectID objectId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setMIMEType(String mimeType) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setOrientation(int orientation) {
        throw new UnsupportedOperationException("Cannot set the orientation of stock photos!");
    }

    @Override
    public final boolean isFavorite() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setFavorite(boolean isFavorite) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public String toString() {
        // Prints only nodeId and the size. For example, nodeId n1 at 640 by 480 gives {StockPhoto:
        // {nodeId: n1, 640x480}, and the URL and properties are left out.
        return "{StockPhoto: {nodeId: " + nodeId + ", " + width + "x" + height + "}";
    }

    @Override
    public final ObjectID getParentObjectID() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setParentObjectID(ObjectID parentObjectID) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getCaption() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getSize() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setSize(long size) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getCloudSize() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setCloudSize(long cloudSize) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getMIMEType() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final Map<String, String> getLocalMetadata() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getVisualDigest() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setVisualDigest(String contentDigest) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getFullMd5() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setFullMd5(String md5) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getDateCreatedUTCMs() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setDateCreatedUTCMs(long dateCreatedUTC) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final long getEventId() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setEventId(long eventId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final GroupType getGroupType() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setGroupType(GroupType groupType) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final boolean isHidden() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setHidden(boolean hidden) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final int getFamilyArchiveOwner() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setFamilyArchiveOwner(int familyArchiveOwner) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getOwnerId() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setOwnerId(String ownerId) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final String getSharedById() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setSharedById(String sharedById) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final boolean isInSharedAlbum() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setInSharedAlbum(boolean inSharedAlbum) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final ReactionSummary getReactionSummary() {
        throw new UnsupportedOperationException("Not yet implemented.");
    }

    @Override
    public final void setReactionSummary(ReactionSummary reactionSummary) {
        throw new UnsupportedOperationException("Not yet implemented.");
    }
}
