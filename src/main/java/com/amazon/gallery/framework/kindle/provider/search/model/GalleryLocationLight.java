/*
 * Holds a location as only an id, a name and a mutable count, for results that need no node or
 * owner data. It is parcelled as id, name and count, and its item id is the location id. It does
 * not override equals or hashCode, so instances compare by identity.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryLocationLight implements LocationBasedSearchableContent {
    public static final Parcelable.Creator<GalleryLocationLight> CREATOR = new Parcelable.Creator<GalleryLocationLight>() {
        @Override
        public GalleryLocationLight createFromParcel(Parcel in) {
            return new GalleryLocationLight(in);
        }

        @Override
        public GalleryLocationLight[] newArray(int size) {
            return new GalleryLocationLight[size];
        }
    };
    public final String locationName;
    public final String locationId;

    public int count;

    /**
     * Defaults the name to an empty string and the count to 0.
     */
    public GalleryLocationLight(String locationId) {
        this(locationId, "", 0);
    }

    public GalleryLocationLight(String locationId, String locationName) {
        this(locationId, locationName, 0);
    }

    public GalleryLocationLight(String locationId, String locationName, int count) {
        this.locationName = locationName;
        this.locationId = locationId;
        this.count = count;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, count.
     */
    public GalleryLocationLight(Parcel in) {
        locationId = in.readString();
        locationName = in.readString();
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
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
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
}
