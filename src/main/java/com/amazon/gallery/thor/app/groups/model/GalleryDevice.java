/*
 * Turns a cloud Device into a parcelable copy and back. fromDevice copies a device's fields into a
 * new GalleryDevice. writeToParcel flattens the device into a fixed sequence of values, and the
 * Parcel constructor reads that same sequence back. writeCollection and readCollection hold the
 * record for a single collection and are used by both sides. A null provider and null lists are
 * marked in the stream, so they come back unset rather than empty.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.CollectionProvider;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud Device (an Echo or Fire TV showing photos), parcelable so the unpersonalized devices can
 * travel in the onboarding intents (see {@link GalleryGroup} for the same pattern). The device,
 * its active provider and its provider collections survive a parcel.
 */
public class GalleryDevice extends Device implements Parcelable {

    /**
     * The platform uses this to rebuild devices from a parcel, both as single values and as
     * arrays.
     */
    public static final Parcelable.Creator<GalleryDevice> CREATOR = new Parcelable.Creator<GalleryDevice>() {
        @Override
        public GalleryDevice createFromParcel(Parcel in) {
            return new GalleryDevice(in);
        }

        @Override
        public GalleryDevice[] newArray(int size) {
            return new GalleryDevice[size];
        }
    };

    public GalleryDevice() {
    }

    /**
     * A null device gives null, and a device that already is a GalleryDevice is returned as the
     * same instance; any other device is copied field by field.
     */
    public static GalleryDevice fromDevice(Device device) {
        if (device == null) {
            return null;
        }
        if (device instanceof GalleryDevice) {
            return (GalleryDevice) device;
        }
        final GalleryDevice galleryDevice = new GalleryDevice();
        galleryDevice.setName(device.getName());
        galleryDevice.setType(device.getType());
        galleryDevice.setDeviceAccount(device.getDeviceAccount());
        galleryDevice.setActiveProvider(device.getActiveProvider());
        galleryDevice.setProviderCollections(device.getProviderCollections());
        return galleryDevice;
    }

    /**
     * Read order must match writeToParcel exactly.
     */
    public GalleryDevice(Parcel in) {
        // The stream is: name, type and account; a provider flag (1 followed by the provider id
        // and name, or 0 alone); the provider collection count (-1 for none); and, for each
        // provider collection, its id, its collection count (-1 for none) and that many collection
        // records.
        setName(in.readString());
        setType(in.readString());
        setDeviceAccount(in.readString());
        // Any value other than 1 means no provider was written, so none is set.
        if (in.readInt() == 1) {
            final CollectionProvider provider = new CollectionProvider();
            provider.setProviderId(in.readString());
            provider.setProviderName(in.readString());
            setActiveProvider(provider);
        }
        final int providerCollectionCount = in.readInt();
        // A count of -1 leaves the list unset, so a null list comes back null and an empty list
        // comes back empty; a count of 2 reads two provider collections, each followed by its own
        // inner count.
        if (providerCollectionCount >= 0) {
            final List<ProviderCollection> providerCollections = new ArrayList<>(providerCollectionCount);
            for (int i = 0; i < providerCollectionCount; i++) {
                final ProviderCollection providerCollection = new ProviderCollection();
                providerCollection.setProviderId(in.readString());
                final int collectionCount = in.readInt();
                // The inner collections list uses the same -1 convention.
                if (collectionCount >= 0) {
                    final List<Collection> collections = new ArrayList<>(collectionCount);
                    for (int j = 0; j < collectionCount; j++) {
                        collections.add(readCollection(in));
                    }
                    providerCollection.setCollections(collections);
                }
                providerCollections.add(providerCollection);
            }
            setProviderCollections(providerCollections);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getType());
        dest.writeString(getDeviceAccount());
        final CollectionProvider provider = getActiveProvider();
        // The 0 or 1 marks whether the provider id and name follow; the reader only checks for 1.
        dest.writeInt(provider == null ? 0 : 1);
        if (provider != null) {
            dest.writeString(provider.getProviderId());
            dest.writeString(provider.getProviderName());
        }
        final List<ProviderCollection> providerCollections = getProviderCollections();
        // -1 stands for a null list, so the reader can tell it apart from an empty one.
        dest.writeInt(providerCollections == null ? -1 : providerCollections.size());
        if (providerCollections != null) {
            for (ProviderCollection providerCollection : providerCollections) {
                dest.writeString(providerCollection.getProviderId());
                final List<Collection> collections = providerCollection.getCollections();
                dest.writeInt(collections == null ? -1 : collections.size());
                if (collections != null) {
                    for (Collection collection : collections) {
                        writeCollection(dest, collection);
                    }
                }
            }
        }
    }

    /**
     * Writes seven values per collection, in the order readCollection reads them; the type goes as
     * its enum name, or as null.
     */
    public static void writeCollection(Parcel dest, Collection collection) {
        dest.writeString(collection.getCollectionId());
        dest.writeString(collection.getCollectionName());
        dest.writeString(collection.getCollectionDescription());
        dest.writeString(collection.getCollectionType() == null ? null : collection.getCollectionType().name());
        dest.writeStringList(collection.getCoverPhotoUrls());
        dest.writeLong(collection.getCount());
        dest.writeString(collection.getSelectedState());
    }

    public static Collection readCollection(Parcel in) {
        final Collection collection = new Collection();
        collection.setCollectionId(in.readString());
        collection.setCollectionName(in.readString());
        collection.setCollectionDescription(in.readString());
        final String type = in.readString();
        // A null name restores a null type; any other name is mapped back through
        // valueOfOrDefault, with UNKNOWN as the default.
        collection.setCollectionType(type == null ? null
                : Collection.CollectionType.valueOfOrDefault(type, Collection.CollectionType.UNKNOWN));
        // createStringArrayList pairs with the writeStringList call on the write side.
        collection.setCoverPhotoUrls(in.createStringArrayList());
        collection.setCount(in.readLong());
        collection.setSelectedState(in.readString());
        return collection;
    }
}
