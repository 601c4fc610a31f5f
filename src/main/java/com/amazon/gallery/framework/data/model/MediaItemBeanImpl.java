/*
 * Keeps every media item attribute in a protected field that subclasses can read and assign, with
 * accessors that return and store values unchanged except for three collection setters. The item
 * has two identities: a local row id, whose positive values mark it as stored, and a remote object
 * ID that getItemId prefers over the string node ID. Collection getters hand out the live map or
 * set rather than a copy, so edits by callers change the item itself.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plain in-memory media item: every field is held as set, and the type comes from the subclass.
 * The metadata, property and tag collections are never null and may be changed in place.
 */
public abstract class MediaItemBeanImpl implements MediaItem {

    /**
     * Local row id; 0 until set, and isPersisted treats only values above 0 as stored.
     */
    protected long id;
    protected ObjectID objectId;
    protected String nodeId;
    protected ObjectID uploadedObjectId;
    protected ObjectID parentObjectID;
    protected String name;
    protected String caption;
    protected int width;
    protected int height;
    protected int orientation;
    protected long size;
    protected long cloudSize;
    protected String mimeType;
    protected String localPath;
    /**
     * This class has no setter for localMetadata; entries are added through the map its getter
     * returns.
     */
    protected Map<String, String> localMetadata = new HashMap<String, String>();
    /**
     * Starts as an empty map so getMetadata returns a usable map before any setter runs.
     */
    protected Map<String, String> metadata = new HashMap<String, String>();
    protected int assetHash;
    protected String visualDigest;
    protected String fullMd5;
    protected long dateCreatedMs;
    protected long dateCreatedUTCMs;
    protected long dateAddedMs;
    protected long dateModifiedMs;
    protected long dateTakenMs;
    protected long timestampMs;
    protected long eventId;
    /**
     * Start at NONE and NOT_SYNCED so a new item reports a value before any setter runs; the
     * setters store whatever they get, null included.
     */
    protected GroupType groupType = GroupType.NONE;
    protected SyncState syncState = SyncState.NOT_SYNCED;
    protected boolean hidden;
    protected boolean favorite;
    /**
     * Tags and properties start empty for the same reason, and their setters keep them that way by
     * turning null into new empty sets.
     */
    protected Set<Tag> tags = new HashSet<Tag>();
    protected Set<MediaProperty> properties = new HashSet<MediaProperty>();
    /**
     * Starts at -1 rather than the int default 0; this class only stores and returns it.
     */
    protected int familyArchiveOwner = -1;
    protected String ownerId;
    protected String sharedById;
    protected boolean inSharedAlbum;
    protected ReactionSummary reactionSummary;
    /**
     * Coordinates are kept as strings, with no parsing or range check in this class.
     */
    protected String lat;
    protected String lon;

    @Override
    public String getItemId() {
        // Falls back to nodeId only when objectId is null, and nodeId may itself be null; e.g.
        // objectId null and nodeId "n1" gives "n1", while any non-null objectId wins regardless of
        // nodeId.
        return objectId != null ? objectId.toString() : nodeId;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        // A positive value here is what turns isPersisted true.
        this.id = id;
    }

    @Override
    public boolean isPersisted() {
        // Zero and negative ids both count as not stored; e.g. a new item with id 0 reports false,
        // and after setId(5) reports true.
        return id > 0;
    }

    @Override
    public ObjectID getObjectId() {
        return objectId;
    }

    @Override
    public void setObjectId(ObjectID objectId) {
        this.objectId = objectId;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    @Override
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public ObjectID getUploadedObjectId() {
        return uploadedObjectId;
    }

    @Override
    public void setUploadedObjectId(ObjectID uploadedObjectId) {
        this.uploadedObjectId = uploadedObjectId;
    }

    @Override
    public ObjectID getParentObjectID() {
        return parentObjectID;
    }

    @Override
    public void setParentObjectID(ObjectID parentObjectID) {
        this.parentObjectID = parentObjectID;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public long getCloudSize() {
        return cloudSize;
    }

    @Override
    public void setCloudSize(long cloudSize) {
        this.cloudSize = cloudSize;
    }

    @Override
    public String getMIMEType() {
        return mimeType;
    }

    @Override
    public void setMIMEType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public Map<String, String> getLocalMetadata() {
        // Returns the map itself, so put calls on the result change this item.
        return localMetadata;
    }

    @Override
    public Map<String, String> getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(Map<String, String> metadata) {
        // Null becomes a new empty HashMap; a non-null map is kept by reference, so the caller's
        // later changes show through getMetadata.
        this.metadata = metadata != null ? metadata : new HashMap<String, String>();
    }

    @Override
    public int getAssetHash() {
        return assetHash;
    }

    @Override
    public void setAssetHash(int assetHash) {
        this.assetHash = assetHash;
    }

    @Override
    public String getVisualDigest() {
        return visualDigest;
    }

    @Override
    public void setVisualDigest(String visualDigest) {
        this.visualDigest = visualDigest;
    }

    @Override
    public String getFullMd5() {
        return fullMd5;
    }

    @Override
    public void setFullMd5(String fullMd5) {
        this.fullMd5 = fullMd5;
    }

    @Override
    public long getDateCreatedMs() {
        return dateCreatedMs;
    }

    @Override
    public void setDateCreatedMs(long dateCreatedMs) {
        this.dateCreatedMs = dateCreatedMs;
    }

    @Override
    public long getDateCreatedUTCMs() {
        return dateCreatedUTCMs;
    }

    @Override
    public void setDateCreatedUTCMs(long dateCreatedUTCMs) {
        this.dateCreatedUTCMs = dateCreatedUTCMs;
    }

    @Override
    public long getDateAddedMs() {
        return dateAddedMs;
    }

    @Override
    public void setDateAddedMs(long dateAddedMs) {
        this.dateAddedMs = dateAddedMs;
    }

    @Override
    public long getDateModifiedMs() {
        return dateModifiedMs;
    }

    @Override
    public void setDateModifiedMs(long dateModifiedMs) {
        this.dateModifiedMs = dateModifiedMs;
    }

    @Override
    public long getDateTakenMs() {
        return dateTakenMs;
    }

    @Override
    public void setDateTakenMs(long dateTakenMs) {
        this.dateTakenMs = dateTakenMs;
    }

    @Override
    public long getTimestampMs() {
        return timestampMs;
    }

    @Override
    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @Override
    public long getEventId() {
        return eventId;
    }

    @Override
    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public GroupType getGroupType() {
        return groupType;
    }

    @Override
    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    @Override
    public SyncState getSyncState() {
        return syncState;
    }

    @Override
    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public Set<Tag> getTags() {
        // The live set is returned; adding or removing tags on it changes this item.
        return tags;
    }

    @Override
    public void setTags(Set<Tag> tags) {
        // Null becomes a new empty HashSet; a non-null set is stored by reference, not copied.
        this.tags = tags != null ? tags : new HashSet<Tag>();
    }

    @Override
    public Set<MediaProperty> getProperties() {
        // Also live: hasProperty reads this same set, so changes made through the result affect
        // hasProperty at once.
        return properties;
    }

    @Override
    public void setProperties(Set<MediaProperty> properties) {
        // Same null rule as setTags: null is swapped for an empty HashSet, anything else is kept
        // by reference.
        this.properties = properties != null ? properties : new HashSet<MediaProperty>();
    }

    @Override
    public boolean hasProperty(MediaProperty property) {
        // Needs properties to be non-null, which the field initializer and setProperties keep as
        // long as subclasses don't assign null to the field directly.
        return properties.contains(property);
    }

    @Override
    public int getFamilyArchiveOwner() {
        return familyArchiveOwner;
    }

    @Override
    public void setFamilyArchiveOwner(int familyArchiveOwner) {
        this.familyArchiveOwner = familyArchiveOwner;
    }

    @Override
    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public String getSharedById() {
        return sharedById;
    }

    @Override
    public void setSharedById(String sharedById) {
        this.sharedById = sharedById;
    }

    @Override
    public boolean isInSharedAlbum() {
        return inSharedAlbum;
    }

    @Override
    public void setInSharedAlbum(boolean inSharedAlbum) {
        this.inSharedAlbum = inSharedAlbum;
    }

    @Override
    public ReactionSummary getReactionSummary() {
        return reactionSummary;
    }

    @Override
    public void setReactionSummary(ReactionSummary reactionSummary) {
        this.reactionSummary = reactionSummary;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Shows only id, objectId, nodeId and name after the runtime class name, e.g.
        // PhotoBeanImpl{id=3, objectId=null, nodeId=n1, name=a.jpg}.
        return getClass().getSimpleName() + "{id=" + id + ", objectId=" + objectId + ", nodeId=" + nodeId + ", name=" + name + "}";
    }
}
