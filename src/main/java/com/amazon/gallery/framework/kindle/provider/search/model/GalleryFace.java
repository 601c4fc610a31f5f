/*
 * Extends the base face with a mutable count and converts between the face and the FacePair model.
 * The constructor turns FacePair's fractional box into pixels, toFacePair turns the pixels back
 * into fractions, and the exposed item id is the cluster id. Parcels carry the base fields first
 * and the count last. Equality, ordering and hashing add the count to the base fields.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.Face;
import com.amazon.clouddrive.extended.model.FaceBoundingBox;
import com.amazon.clouddrive.extended.model.FacePair;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.Comparator;

public class GalleryFace extends BaseGalleryFace implements ClusterBasedSearchableContent, GalleryItem {

    public static final Parcelable.Creator<GalleryFace> CREATOR = new Parcelable.Creator<GalleryFace>() {
        @Override
        public GalleryFace createFromParcel(Parcel in) {
            return new GalleryFace(in);
        }

        @Override
        public GalleryFace[] newArray(int size) {
            return new GalleryFace[size];
        }
    };
    /**
     * The count is mutable and takes part in equals, compareTo and hashCode, so setCount changes
     * how this face compares and hashes.
     */
    public int count;

    public static GalleryFace fromFace(FacePair face, String clusterName, int count) {
        return new GalleryFace(face, clusterName, count);
    }

    /**
     * FacePair box values are fractions of the original image. X and width are scaled by the
     * original width, Y and height by the original height: an X of 0.25 on a width of 4000 gives
     * 1000. intValue truncates the image size to int.
     */
    public GalleryFace(FacePair facePair, String clusterName, int count) {
        super(
            new BoundingBox(
                calculateDimension(
                    facePair.getOriginalWidth().doubleValue(),
                    facePair.getFace().getBoundingBox().getTopLeftCoordX()),
                calculateDimension(
                    facePair.getOriginalHeight().doubleValue(),
                    facePair.getFace().getBoundingBox().getTopLeftCoordY()),
                calculateDimension(
                    facePair.getOriginalWidth().doubleValue(),
                    facePair.getFace().getBoundingBox().getWidth()),
                calculateDimension(
                    facePair.getOriginalHeight().doubleValue(),
                    facePair.getFace().getBoundingBox().getHeight()
                )
            ),
            facePair.getNodeId(), facePair.getClusterId(), clusterName, facePair.getNodeOwnerId(),
            facePair.getOriginalWidth().intValue(), facePair.getOriginalHeight().intValue());

        this.count = count;
    }

    /**
     * Reads the base fields first, then the count that writeToParcel appends.
     */
    private GalleryFace(Parcel in) {
        super(in);
        count = in.readInt();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the cluster id as the item id, so every face from one cluster has the same item id.
     */
    @Override
    public String getItemId() {
        return getClusterId();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof GalleryFace) {
            return compareTo((GalleryFace) obj) == 0;
        }
        return false;
    }

    /**
     * Uses the base ordering and breaks ties by count, lower count first. The same instance
     * returns 0 and a null argument returns -1 before any field is compared.
     */
    public int compareTo(GalleryFace face) {
        if (face == null) return -1;
        if (face == this) { return 0; }

        int comparison = super.compareTo(face);

        if (comparison == 0) {
            comparison = getCount() - face.getCount();
            if (comparison == 0) return 0;
        }

        return comparison;
    }

    @Override
    public int hashCode() {
        // Adds the count to the base hash, as compareTo also compares the count.
        int hash = super.hashCode();
        hash += getCount();
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written before the count to match the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sorts any SearchableContent by getCount, ascending unless isDescendingOrder is true. Nulls
     * go last in either order.
     */
    public static class CountComparator implements Comparator<SearchableContent> {
        public boolean isDescendingOrder = false;

        public CountComparator(boolean isDescendingOrder) {
            this.isDescendingOrder = isDescendingOrder;
        }

        @Override
        public int compare(SearchableContent content1, SearchableContent content2) {
            if (content1 == null && content2 == null) {
                return 0;
            } else if (content1 == null) {
                return 1;
            } else if (content2 == null) {
                return -1;
            }
            return isDescendingOrder ? content2.getCount() - content1.getCount()
                : content1.getCount() - content2.getCount();
        }
    }

    /**
     * Stores the box as fractions of the original size, as the FacePair constructor expects, so
     * passing the result back through that constructor restores the pixel box.
     */
    public FacePair toFacePair() {
        FaceBoundingBox faceBoundingBox = new FaceBoundingBox();
        BoundingBox boundingBox = getBoundingBox();
        // The cast to double keeps the fraction that integer division would drop: an X of 1000
        // pixels on a width of 4000 gives 0.25.
        faceBoundingBox.setHeight((double)boundingBox.height / getOriginalImageHeight());
        faceBoundingBox.setWidth((double)boundingBox.width / getOriginalImageWidth());
        faceBoundingBox.setTopLeftCoordX((double)boundingBox.topLeftCoordX / getOriginalImageWidth());
        faceBoundingBox.setTopLeftCoordY((double)boundingBox.topLeftCoordY / getOriginalImageHeight());

        Face face = new Face();
        face.setBoundingBox(faceBoundingBox);

        // Cluster name and count are not set here, so the FacePair does not carry them.
        FacePair result = new FacePair();
        result.setFace(face);
        result.setOriginalWidth((long)getOriginalImageWidth());
        result.setOriginalHeight((long)getOriginalImageHeight());
        result.setClusterId(getClusterId());
        result.setNodeId(getNodeId());
        result.setNodeOwnerId(getOriginalImageNodeOwnerId());

        return result;
    }
}
