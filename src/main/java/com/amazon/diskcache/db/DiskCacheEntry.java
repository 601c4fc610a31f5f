/*
 * Represents one row of the Cuts table as a ContentValues map keyed by column name.
 * DiskCacheDatabase inserts that map directly and fills it back from cursors. Each setter and
 * getter reads or writes one key of the map, and booleans are stored as 1 or 0. The no-argument
 * constructor fills every column with a default so a fresh entry passes isValid, while an entry
 * rebuilt from a Parcel holds whatever map was written. equals and hashCode follow the map, so
 * entries with the same column values are equal.
 */
package com.amazon.diskcache.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * DiskCacheEntry is a class holder for all the cut information is a wrapper around a content values
 * so we can use the column names
 */
public class DiskCacheEntry implements Parcelable {

    /**
     * This map is the entry's only state. getValues returns this same object, so changes made
     * through it show up in the entry.
     */
    private ContentValues values;

    /**
     * Creates a DiskCacheEntry object with default values
     */
    public DiskCacheEntry() {
        // All nine columns are filled, so isValid holds and the getters can unbox without a
        // missing key; 7 is only the map's initial size.
        this.values = new ContentValues(7);
        values.put(DiskCacheEntry.OBJECT_KEY, DiskCacheEntry.DEFAULT_OBJECT_KEY);
        values.put(DiskCacheEntry.BOUNDING_SIZE, DiskCacheEntry.DEFAULT_BOUNDING_SIZE);
        values.put(DiskCacheEntry.GROUP_ID, DiskCacheEntry.DEFAULT_GROUP_ID);
        values.put(DiskCacheEntry.TIMESTAMP, DiskCacheEntry.DEFAULT_TIMESTAMP);
        values.put(DiskCacheEntry.EVICTED, DiskCacheEntry.DEFAULT_EVICTED ? 1 : 0);
        values.put(DiskCacheEntry.ASSET_HASH, DiskCacheEntry.DEFAULT_ASSET_HASH);
        values.put(DiskCacheEntry.FILESIZE, DiskCacheEntry.DEFAULT_FILESIZE);
        values.put(DiskCacheEntry.ASSET_TYPE, DiskCacheEntry.DEFAULT_ASSET_TYPE);
        values.put(DiskCacheEntry.IS_CLOUD, DiskCacheEntry.DEFAULT_IS_CLOUD);
    }

    /**
     * These strings serve as both ContentValues keys and SQL column names. They must match the
     * CREATE TABLE statements in DiskCacheSQLiteOpenHelper and clearDatabase.
     */
    public static final String TABLE_NAME = "Cuts";

    public static final String OBJECT_KEY = "ObjectKey";
    public static final String BOUNDING_SIZE = "BoundingSize";
    public static final String TIMESTAMP = "Timestamp";
    public static final String GROUP_ID = "GroupId";
    public static final String EVICTED = "Evicted";
    public static final String ASSET_HASH = "AssetHash";
    public static final String FILESIZE = "Filesize";
    public static final String ASSET_TYPE = "AssetType";
    public static final String IS_CLOUD = "IsCloud";

    /**
     * These are the values a fresh entry holds before any setter runs; for example, IsCloud 0
     * makes getIsCloud return false.
     */
    private static final String DEFAULT_OBJECT_KEY = "";
    private static final int DEFAULT_BOUNDING_SIZE = -1;
    private static final int DEFAULT_GROUP_ID = -1;
    private static final int DEFAULT_TIMESTAMP = -1;
    private static final boolean DEFAULT_EVICTED = false;
    private static final String DEFAULT_ASSET_HASH = "-1";
    private static final int DEFAULT_FILESIZE = 0;
    private static final String DEFAULT_ASSET_TYPE = "-1";
    private static final int DEFAULT_IS_CLOUD = 0;

    /**
     * Used for creation of DiskCacheEntry's using Parcels
     *
     * @param parcel A parcel object that has been serialized
     */
    public DiskCacheEntry(final Parcel parcel) {
        // Reads back the map that writeToParcel wrote, using ContentValues' class loader. If the
        // parcel held null, values is null, and every getter and setter throws.
        this.values = parcel.readParcelable(ContentValues.class.getClassLoader());
    }

    /**
     * Getter for the DiskCacheEntry object's ContentValues field
     *
     * @return ContentValues of the DiskCacheEntry
     */
    public final ContentValues getValues() {
        return this.values;
    }

    /**
     * Setter for the ObjectKey field
     *
     * @param objectKey ObjectKey of this object
     */
    public final void setObjectKey(final String objectKey) {
        // Passing null keeps the key present with a null value, so isValid still returns true.
        this.values.put(DiskCacheEntry.OBJECT_KEY, objectKey);
    }

    /**
     * Setter for the BoundingSize of the object
     *
     * @param boundingSize BoundingSize the bounding size of this object
     */
    public final void setBoundingSize(final int boundingSize) {
        this.values.put(DiskCacheEntry.BOUNDING_SIZE, boundingSize);
    }

    /**
     * Setter for the Timestamp field of the Object
     *
     * @param timestamp Timestamp of this object
     */
    public final void setTimestamp(final long timestamp) {
        this.values.put(DiskCacheEntry.TIMESTAMP, timestamp);
    }

    /**
     * Setter for the GroupId field
     *
     * @param groupId GroupId of this object
     */
    public final void setGroupId(final int groupId) {
        this.values.put(DiskCacheEntry.GROUP_ID, groupId);
    }

    /**
     * Setter for the Evict field of the Object
     *
     * @param evicted Evicted, true if the object is evicted, false otherwise
     */
    public final void setEvicted(final boolean evicted) {
        // The flag is stored as 1 or 0 so it compares with the integer Evicted column, as the
        // total-size queries do with Evicted = 0.
        if (evicted) {
            this.values.put(DiskCacheEntry.EVICTED, 1);
        } else {
            this.values.put(DiskCacheEntry.EVICTED, 0);
        }
    }

    /**
     * Setter for the AssetHash field of the Object
     *
     * @param assetHash AssetHash of this object
     */
    public final void setAssetHash(final String assetHash) {
        this.values.put(DiskCacheEntry.ASSET_HASH, assetHash);
    }

    /**
     * Setter for the size of this on disk object
     *
     * @param filesize Filesize of this object
     */
    public final void setFilesize(final long filesize) {
        this.values.put(DiskCacheEntry.FILESIZE, filesize);
    }

    /**
     * Setter for the AssetType field of the Object
     *
     * @param assetType type of asset this object represents
     */
    public final void setAssetType(final String assetType) {
        this.values.put(DiskCacheEntry.ASSET_TYPE, assetType);
    }

    /**
     * Setter for the IsCloud field of the Object
     *
     * @param isCloud true if we got this object from the cloud, false if it originated locally
     */
    public final void setIsCloud(final boolean isCloud) {
        if (isCloud) {
            this.values.put(DiskCacheEntry.IS_CLOUD, 1);
        } else {
            this.values.put(DiskCacheEntry.IS_CLOUD, 0);
        }
    }

    /**
     * Getter for the ObjectKey field
     *
     * @return the ObjectKey of this object
     */
    public final String getObjectKey() {
        return this.values.getAsString(DiskCacheEntry.OBJECT_KEY);
    }

    /**
     * Getter for the BoundingSize field
     *
     * @return the BoundingSize of this object
     */
    public final int getBoundingSize() {
        // Unboxes the stored Integer, so a missing or null BoundingSize throws
        // NullPointerException; the lazy writer calls this for every entry it stages.
        return this.values.getAsInteger(DiskCacheEntry.BOUNDING_SIZE);
    }

    /**
     * Getter for the Timestamp field of this object
     *
     * @return the timestamp of this object
     */
    public final long getTimestamp() {
        // getAsLong converts any stored number, so the int default -1 reads back as -1L.
        return this.values.getAsLong(DiskCacheEntry.TIMESTAMP);
    }

    /**
     * Getter for the GroupId of this DiskCache
     *
     * @return the GroupId of this DiskCacheEntry object
     */
    public final int getGroupId() {
        return this.values.getAsInteger(DiskCacheEntry.GROUP_ID);
    }

    /**
     * Gets the AssetHash field of this object
     *
     * @return the AssetHash of this object
     */
    public final String getAssetHash() {
        return this.values.getAsString(DiskCacheEntry.ASSET_HASH);
    }

    /**
     * Getter for the AssetType field of this object
     *
     * @return AssetType of this object
     */
    public final String getAssetType() {
        return this.values.getAsString(DiskCacheEntry.ASSET_TYPE);
    }

    /**
     * Getter for whether or not this object originated from the cloud
     *
     * @return boolean true if this object originated from the cloud, false otherwise
     */
    public final boolean getIsCloud() {
        // Returns true only when the stored value is 1; a missing or null value throws on
        // unboxing.
        return this.values.getAsInteger(DiskCacheEntry.IS_CLOUD) == 1;
    }

    /**
     * Checks that all of the required and valid Entry fields have been initialized
     *
     * @return isValid a boolean describing whether this entry is valid in the database
     */
    public final boolean isValid() {
        // Checks only that each key is present, not that its value is non-null or in range. The
        // lazy writer drops entries that fail this check.
        return this.values.containsKey(DiskCacheEntry.OBJECT_KEY)
                && this.values.containsKey(DiskCacheEntry.BOUNDING_SIZE)
                && this.values.containsKey(DiskCacheEntry.GROUP_ID)
                && this.values.containsKey(DiskCacheEntry.TIMESTAMP)
                && this.values.containsKey(DiskCacheEntry.EVICTED)
                && this.values.containsKey(DiskCacheEntry.ASSET_HASH)
                && this.values.containsKey(DiskCacheEntry.FILESIZE)
                && this.values.containsKey(DiskCacheEntry.ASSET_TYPE)
                && this.values.containsKey(DiskCacheEntry.IS_CLOUD);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The whole map is written as one Parcelable, and the Parcel constructor reads it back the
        // same way.
        parcel.writeParcelable(this.values, flags);
    }

    public static final Parcelable.Creator<DiskCacheEntry> CREATOR
            = new Parcelable.Creator<DiskCacheEntry>() {
        public DiskCacheEntry createFromParcel(final Parcel in) {
            return new DiskCacheEntry(in);
        }

        public DiskCacheEntry[] newArray(final int size) {
            return new DiskCacheEntry[size];
        }
    };

    @Override
    public String toString() {
        // The result is Object's default string (class name and hash) followed by the column map.
        String toString = super.toString();
        toString += " -- ";
        return toString + this.values.toString();
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;

        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                final DiskCacheEntry that = (DiskCacheEntry) o;
                // Equality is by map contents, so entries built separately with the same column
                // values are equal, and a HashSet keeps only one of them.
                if (values != null ? !values.equals(that.values) : that.values != null) {
                    result = false;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The hash follows the mutable map, so changing an entry after it has been stored in a
        // hash set or used as a map key changes where it should be found.
        return values != null ? values.hashCode() : 0;
    }
}
