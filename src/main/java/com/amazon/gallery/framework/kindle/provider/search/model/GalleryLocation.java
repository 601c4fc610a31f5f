/*
 * Holds one searchable location with its image node id, owner id and a mutable result count. It is
 * parcelled as location id, name, node id, owner id and count, and its item id is the location id.
 * Equality, ordering and hashing use the four strings plus the count, so setCount changes all
 * three.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.gallery.framework.model.GalleryItem;

public class GalleryLocation implements LocationBasedSearchableContent, GalleryItem {
    public static final Parcelable.Creator<GalleryLocation> CREATOR = new Parcelable.Creator<GalleryLocation>() {
        @Override
        public GalleryLocation createFromParcel(Parcel in) {
            return new GalleryLocation(in);
        }

        @Override
        public GalleryLocation[] newArray(int size) {
            return new GalleryLocation[size];
        }
    };

    public final String locationName;
    public final String locationId;
    public final String nodeId;
    public final String nodeOwnerId;
    public int count;

    /**
     * Arguments come id first, then name, unlike the field declarations above; the parcel order
     * also puts the id first.
     */
    public GalleryLocation(String locationId, String locationName, String nodeId, String nodeOwnerId, int count) {
        this.locationName = locationName;
        this.locationId = locationId;
        this.nodeId = nodeId;
        this.nodeOwnerId = nodeOwnerId;
        this.count = count;
    }

    /**
     * Must read in the order writeToParcel writes; a mismatch shifts every later field.
     */
    public GalleryLocation(Parcel in) {
        locationId = in.readString();
        locationName = in.readString();
        nodeId = in.readString();
        nodeOwnerId = in.readString();
        count = in.readInt();
    }

    @Override
    public String getItemId() {
        return getLocationId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationId);
        dest.writeString(locationName);
        dest.writeString(nodeId);
        dest.writeString(nodeOwnerId);
        dest.writeInt(count);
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
    public String getLocationId() {
        return locationId;
    }

    @Override
    public String getLocationName() {
        return locationName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeOwnerId() {
        return nodeOwnerId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof GalleryLocation) {
            return compareTo((GalleryLocation) obj) == 0;
        }
        return false;
    }

    /**
     * Compares location id, then name, node id, owner id and count, and returns the first non-zero
     * result. A null argument returns -1, and the same instance returns 0 at once.
     */
    public int compareTo(GalleryLocation location) {
        if (location == null) return -1;
        if (location == this) return 0;

        int comparison = ObjectComparator.compare(getLocationId(), location.getLocationId());
        if (comparison == 0) {
            comparison = ObjectComparator.compare(getLocationName(), location.getLocationName());
            if (comparison == 0) {
                comparison = ObjectComparator.compare(getNodeId(), location.getNodeId());
                if (comparison == 0) {
                    comparison = ObjectComparator.compare(getNodeOwnerId(), location.getNodeOwnerId());
                    if (comparison == 0) {
                        // When all four strings match, the lower count sorts first.
                        comparison = getCount() - location.getCount();
                        if (comparison == 0) return 0;
                    }
                }
            }
        }
        return comparison;
    }

    @Override
    public int hashCode() {
        // Like compareTo, this accepts null string fields.
        return 1 + (getLocationId() == null ? 0 : getLocationId().hashCode())
            + (getLocationName() == null ? 0 : getLocationName().hashCode())
            + (getNodeId() == null ? 0 : getNodeId().hashCode())
            + (getNodeOwnerId() == null ? 0 : getNodeOwnerId().hashCode())
            + getCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
