/*
 * Holds tag data in protected fields whose accessors mostly store and return values unchanged.
 * Cover items are the exception: setting them copies the list and bumps coverVersion, one of the
 * five values visiblyEqual compares, so fresh covers make an otherwise equal tag look different.
 * Flags live in one final EnumSet that setProperty edits in place, where two values clear other
 * flags instead of being stored. The transient cover, permission and group fields are skipped by
 * default Java serialization and come back null after it.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Plain in-memory tag: every field is held as set.
 */
public class TagBeanImpl implements Tag {

    /**
     * Pins the serialization version rather than leaving Java to compute it from the class's
     * members.
     */
    private static final long serialVersionUID = 1L;

    protected long id;
    protected TagType type;
    protected ObjectID objectId;
    protected String nodeId;
    protected String label;
    protected String localPath;
    protected String ownerId;
    protected long dateCreatedMs;
    protected long sortDateMs;
    protected boolean hasSortDate;
    protected long timestampMs;
    protected int count;
    protected ObjectID coverId;
    protected int coverVersion;
    protected int numCovers;
    protected transient List<MediaItem> coverItems;
    protected transient List<CoverObject> coverObjects;
    protected transient List<GroupPermission> groupPermissions;
    protected transient Set<String> groupIds;
    protected int mediaItemsSyncVersion;
    protected int tagSyncVersion;
    protected int databaseVersion;
    /**
     * Final and created empty; only its contents change, and getProperties hands out this same
     * set.
     */
    protected final Set<TagProperty> properties = EnumSet.noneOf(TagProperty.class);
    protected boolean valid;
    protected boolean shared;

    public TagBeanImpl() {
    }

    /**
     * This class has no setter for type, so a tag built with the no-argument constructor keeps a
     * null type unless a subclass assigns the field.
     */
    public TagBeanImpl(TagType type) {
        this.type = type;
    }

    @Override
    public String getItemId() {
        // Same rule as for media items: the object ID's string wins, and nodeId, possibly null, is
        // used only when objectId is null.
        return objectId != null ? objectId.toString() : nodeId;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean isPersisted() {
        // Only ids above 0 count as stored; the default 0 reports false.
        return id > 0;
    }

    @Override
    public TagType getType() {
        return type;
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
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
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
    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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
    public long getSortDateMs() {
        return sortDateMs;
    }

    @Override
    public void setSortDateMs(long sortDateMs) {
        this.sortDateMs = sortDateMs;
    }

    @Override
    public boolean getHasSortDate() {
        return hasSortDate;
    }

    @Override
    public void setHasSortDate(boolean hasSortDate) {
        this.hasSortDate = hasSortDate;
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
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ObjectID getCoverId() {
        return coverId;
    }

    @Override
    public void setCoverId(ObjectID coverId) {
        this.coverId = coverId;
    }

    @Override
    public ObjectID getCustomCoverId() {
        // Returns the same field as getCoverId; this class keeps no separate custom cover value.
        return coverId;
    }

    @Override
    public int getCoverVersion() {
        // Counts setCoverItems calls on top of whatever setCoverVersion last stored.
        return coverVersion;
    }

    public void setCoverVersion(int coverVersion) {
        this.coverVersion = coverVersion;
    }

    @Override
    public int getNumCovers() {
        return numCovers;
    }

    @Override
    public void setNumCovers(int numCovers) {
        this.numCovers = numCovers;
    }

    @Override
    public boolean hasCoverItems() {
        // False for a null list as well as an empty one, so callers need no null check before it.
        return coverItems != null && !coverItems.isEmpty();
    }

    @Override
    public List<MediaItem> getCoverItems() {
        return coverItems;
    }

    @Override
    public void setCoverItems(List<MediaItem> coverItems) {
        // Copies the list, so the caller's later edits don't reach this tag; null stays null and
        // still bumps the version.
        this.coverItems = coverItems == null ? null : new ArrayList<MediaItem>(coverItems);
        // A new set of covers is a new picture of the tag, so image caches keyed on the version
        // must not serve the old one.
        coverVersion++;
    }

    @Override
    public List<CoverObject> getCoverObjects() {
        return coverObjects;
    }

    @Override
    public void setCoverObjects(List<CoverObject> coverObjects) {
        this.coverObjects = coverObjects;
    }

    @Override
    public List<GroupPermission> getGroupPermissions() {
        return groupPermissions;
    }

    @Override
    public void setGroupPermissions(List<GroupPermission> groupPermissions) {
        this.groupPermissions = groupPermissions;
    }

    @Override
    public Set<String> getGroupIds() {
        return groupIds;
    }

    @Override
    public void setGroupIds(Set<String> groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    public int getMediaItemsSyncVersion() {
        return mediaItemsSyncVersion;
    }

    public void setMediaItemsSyncVersion(int mediaItemsSyncVersion) {
        this.mediaItemsSyncVersion = mediaItemsSyncVersion;
    }

    @Override
    public int getTagSyncVersion() {
        return tagSyncVersion;
    }

    public void setTagSyncVersion(int tagSyncVersion) {
        this.tagSyncVersion = tagSyncVersion;
    }

    @Override
    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    @Override
    public boolean hasProperty(TagProperty property) {
        // Plain membership test: NO_NEW_CONTENT and NO_UPLOAD_STATE never enter the set through
        // setProperty, so asking for them returns false unless getProperties was used to add them.
        return properties.contains(property);
    }

    /**
     * Adds a property. NO_NEW_CONTENT clears NEW_CONTENT, and NO_UPLOAD_STATE clears the upload
     * states, since they name the absence of those flags.
     */
    @Override
    public void setProperty(TagProperty property) {
        // Null is ignored, since a switch on a null enum throws NullPointerException.
        if (property == null) {
            return;
        }
        // The two clearing values are never stored themselves; e.g. {NEW_CONTENT, UPLOADED} after
        // setProperty(NO_UPLOAD_STATE) becomes {NEW_CONTENT}, and a later NO_NEW_CONTENT leaves it
        // empty.
        switch (property) {
            case NO_NEW_CONTENT:
                properties.remove(TagProperty.NEW_CONTENT);
                break;
            case NO_UPLOAD_STATE:
                properties.remove(TagProperty.UPLOADED);
                properties.remove(TagProperty.UPLOADING);
                properties.remove(TagProperty.NOT_UPLOADED);
                break;
            default:
                // Other values are added; adding one already present leaves the set as it was.
                properties.add(property);
                break;
        }
    }

    @Override
    public Set<TagProperty> getProperties() {
        // The live set is returned, so changes made through it skip the clearing rules of
        // setProperty.
        return properties;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isShared() {
        return shared;
    }

    @Override
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    @Override
    public boolean visiblyEqual(Tag other) {
        // Compares only object ID, label and cover id (null-safe through Objects.equals), cover
        // version and count; id, type, properties, node ID and dates are ignored. Example: two
        // tags differing only in their flags are visibly equal, but calling setCoverItems on one
        // raises its coverVersion and they no longer are.
        return other != null
                && Objects.equals(getObjectId(), other.getObjectId())
                && Objects.equals(getLabel(), other.getLabel())
                && Objects.equals(getCoverId(), other.getCoverId())
                && getCoverVersion() == other.getCoverVersion()
                && getCount() == other.getCount();
    }

    @Override
    public String toString() {
        // Shows only id, type, objectId and label after the runtime class name.
        return getClass().getSimpleName() + "{id=" + id + ", type=" + type + ", objectId=" + objectId + ", label=" + label + "}";
    }
}
