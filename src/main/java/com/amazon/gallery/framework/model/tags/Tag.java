package com.amazon.gallery.framework.model.tags;

import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * An album, folder or other group of media items; a row of the tag table.
 */
public interface Tag extends GalleryItem, Persistable, MediaGroup, Serializable {

    TagType getType();

    void setObjectId(ObjectID objectId);

    void setNodeId(String nodeId);

    void setLabel(String label);

    String getLocalPath();

    void setLocalPath(String localPath);

    String getOwnerId();

    void setOwnerId(String ownerId);

    long getDateCreatedMs();

    void setDateCreatedMs(long dateCreatedMs);

    long getSortDateMs();

    void setSortDateMs(long sortDateMs);

    boolean getHasSortDate();

    void setHasSortDate(boolean hasSortDate);

    long getTimestampMs();

    void setTimestampMs(long timestampMs);

    int getCount();

    void setCount(int count);

    ObjectID getCoverId();

    void setCoverId(ObjectID coverId);

    /**
     * @return the id of the cover the user chose, or null
     */
    ObjectID getCustomCoverId();

    int getCoverVersion();

    int getNumCovers();

    void setNumCovers(int numCovers);

    boolean hasCoverItems();

    List<MediaItem> getCoverItems();

    void setCoverItems(List<MediaItem> coverItems);

    List<CoverObject> getCoverObjects();

    void setCoverObjects(List<CoverObject> coverObjects);

    List<GroupPermission> getGroupPermissions();

    void setGroupPermissions(List<GroupPermission> groupPermissions);

    /**
     * The groups the album is shared with, as last read from the synced group nodes.
     */
    Set<String> getGroupIds();

    void setGroupIds(Set<String> groupIds);

    int getMediaItemsSyncVersion();

    int getTagSyncVersion();

    int getDatabaseVersion();

    boolean hasProperty(TagProperty property);

    void setProperty(TagProperty property);

    Set<TagProperty> getProperties();

    void setValid(boolean valid);

    void setShared(boolean shared);

    /**
     * @return whether the two tags show the same label, cover and count
     */
    boolean visiblyEqual(Tag other);
}
