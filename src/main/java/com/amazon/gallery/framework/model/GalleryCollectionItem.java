package com.amazon.gallery.framework.model;

import com.amazon.clouddrive.extended.model.NodeExtended;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection the service made of the customer's items (such as the photos of one past year on
 * this day), read from the service's JSON: its id, year, size, cover and items.
 */
public class GalleryCollectionItem implements GalleryItem, Cloneable {

    private String collectionId;
    private int year;
    private int totalCount;
    private String coverPhotoNodeId;
    private String coverPhotoOwnerId;
    private List<NodeExtended> nodes = new ArrayList<NodeExtended>();

    @Override
    public String getItemId() {
        return collectionId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCoverPhotoNodeId() {
        return coverPhotoNodeId;
    }

    public void setCoverPhotoNodeId(String coverPhotoNodeId) {
        this.coverPhotoNodeId = coverPhotoNodeId;
    }

    public String getCoverPhotoOwnerId() {
        return coverPhotoOwnerId;
    }

    public void setCoverPhotoOwnerId(String coverPhotoOwnerId) {
        this.coverPhotoOwnerId = coverPhotoOwnerId;
    }

    public List<NodeExtended> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodeExtended> nodes) {
        this.nodes = nodes;
    }

    /**
     * @return a copy with its own node list, so the copy's cover can be changed alone
     */
    @Override
    public GalleryCollectionItem clone() {
        try {
            GalleryCollectionItem copy = (GalleryCollectionItem) super.clone();
            copy.nodes = nodes == null ? null : new ArrayList<NodeExtended>(nodes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
