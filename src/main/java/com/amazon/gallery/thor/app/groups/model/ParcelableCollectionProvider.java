/*
 * Adds Parcelable to CollectionProvider by writing the provider id and then the name as two
 * strings; the Parcel constructor reads them back in that same order, so the write and read sides
 * must change together. Only these two fields cross the parcel, and fromCollectionProvider copies
 * the same two.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.CollectionProvider;

public class ParcelableCollectionProvider extends CollectionProvider implements Parcelable {

    public static final Parcelable.Creator<ParcelableCollectionProvider> CREATOR
            = new Parcelable.Creator<ParcelableCollectionProvider>() {
        @Override
        public ParcelableCollectionProvider createFromParcel(Parcel in) {
            return new ParcelableCollectionProvider(in);
        }

        @Override
        public ParcelableCollectionProvider[] newArray(int size) {
            return new ParcelableCollectionProvider[size];
        }
    };

    public ParcelableCollectionProvider(Parcel in) {
        // Java evaluates arguments left to right, so the first string read, the id, becomes the
        // first super argument; this assumes the two-argument superclass constructor takes the id
        // first and the name second.
        super(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getProviderId());
        dest.writeString(getProviderName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets both fields through the setters after the no-argument super constructor.
     */
    public ParcelableCollectionProvider(String providerId, String name) {
        super();

        setProviderId(providerId);
        setProviderName(name);
    }

    public static ParcelableCollectionProvider fromCollectionProvider(CollectionProvider collectionProvider) {
        return new ParcelableCollectionProvider(collectionProvider.getProviderId(), collectionProvider.getProviderName());
    }
}
