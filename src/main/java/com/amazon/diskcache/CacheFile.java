package com.amazon.diskcache;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * Data class representing the attributes of a cached file.
 * 
 */
public class CacheFile implements Parcelable
{
	private File            file;
	private int             boundingSize;
	private String          objectKey;
	private String          assetHash;
	private long            timestamp;
	private int             groupId;
	private String          assetType;
	private boolean         isCloud;

	private static final File DUMMY_FILE = new File("/dev/null")
	{
	    @Override
	    public boolean exists() {
	        return false;
	    }
	};

	/**
	 * Static factory to create a "dummy" CacheFile instance that represents a nonexistent CacheFile.
	 * 
	 * @return An instance of {@link CacheFile} that represents a nonexistent CacheFile
	 */
	public static CacheFile createDummyFileInfo() {
	    return new CacheFile(DUMMY_FILE, "", 0, "", 0, 0, "", false);
	}
		
	/**
	 * Constructs a CacheFile object for a given cut.
	 * 
	 * 
	 * @param file The file representing the cached item.
	 * @param assetHash The toString()d hash of the asset.
	 * @param boundingSize The size of the contents, in the same units as the partitioning size.
	 * @param objectKey The ID of the parent piece of content.
	 * @param timestamp The timestamp for this cut.
	 * @param groupId The ID of the group the item belongs to.
	 * @param assetType The type of the cached file.
	 * @param isCloud If the asset is in the cloud (true) or local (false).
	 */

	public CacheFile(File file, String assetHash, int boundingSize, String objectKey, long timestamp, int groupId, String assetType, boolean isCloud)
	{
		super();
		this.file = file;
		this.boundingSize = boundingSize;
		this.assetHash = assetHash;
		this.objectKey = objectKey;
		this.timestamp = timestamp;
		this.groupId = groupId;
		this.assetType = assetType;
		this.isCloud = isCloud;
	}

	public CacheFile(Parcel parcel)
	{
		String filePath = parcel.readString();
		if (filePath.equals("/dev/null"))
			this.file = DUMMY_FILE;
		else
			this.file = new File(filePath);
		this.boundingSize = parcel.readInt();
		this.groupId = parcel.readInt();
		this.objectKey = parcel.readString();
		this.assetHash = parcel.readString();
		this.timestamp = parcel.readLong();
		this.assetType = parcel.readString();
		if (parcel.readInt() == 0 ) {
		    this.isCloud = true;
		} else {
		    this.isCloud = false;
		}
	}
	
	/**
	 * @return The File containing the cached content.
	 */
   public final File getFile()
	{
		return file;
	}

	/**
	 * @return The bounding size of the cached file.
	 */
	public final int getBoundingSize()
	{
		return boundingSize;
	}

	/**
	 * @return The ID of the content.
	 */
	public final String getObjectKey()
	{
		return objectKey;
	}
		
	/**
	 * @return The object's asset hash, or version.
	 */
	public final String getAssetHash() {
		return assetHash;
	}

	/**
	 * @return The ID of the group the item belongs to.
	 */
	public final int getGroupId() {
		return groupId;
	}
	
	public final long getTimestamp() {
		return timestamp;
	}
	
	public final String getAssetType() {
		return assetType;
	}

	/** 
	 * @return If the asset is in the cloud (true) or local (false).
	 */
	public final boolean isCloud() {
		return isCloud;
	}

	/**
	 * @return True for the "dummy file" (path = "/dev/null").
	 */
	public final boolean isDummyFile() {
	    return this.file.getAbsolutePath().equals("/dev/null");
	}
	
	/* Parcelable Implementation */

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Creates a CacheFile instance from a Parcel.
	 */
	public static final Creator<CacheFile> CREATOR = new Creator()
	{
	    @Override
	    public final Object createFromParcel(final Parcel p) {
	        return new CacheFile(p);
	    }
        @Override
        public final Object[] newArray(final int size) {
            return new CacheFile[size];
        }
    };
	
	/**
	 * Writes the data in the CacheFile to a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(file.getAbsolutePath());
		out.writeInt(boundingSize);
		out.writeInt(groupId);
		out.writeString(objectKey);
		out.writeString(assetHash);
		out.writeLong(timestamp);
		out.writeString(assetType);
		out.writeInt(isCloud ? 0 : 1);
	}

	/* Overriden methods for collections */

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CacheFile cacheFile = (CacheFile) o;

		if (boundingSize != cacheFile.boundingSize)
			return false;
		if (groupId != cacheFile.groupId)
			return false;
		if (timestamp != cacheFile.timestamp)
			return false;
		if (!assetHash.equals(cacheFile.assetHash))
			return false;
		if (!file.equals(cacheFile.file))
			return false;
		if (!objectKey.equals(cacheFile.objectKey))
			return false;
		if (isCloud != cacheFile.isCloud)
			return false;
		if (!assetType.equals(cacheFile.assetType))
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = file.hashCode();
		result = 31 * result + boundingSize;
		result = 31 * result + objectKey.hashCode();
		result = 31 * result + assetHash.hashCode();
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		result = 31 * result + groupId;
		result = 31 * result + assetType.hashCode();
		result = 31 * result + ((isCloud==true) ? 0 : 1);
		return result;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("CacheFile{");
		sb.append("filePath=").append(file.getAbsolutePath());
		sb.append(", boundingSize=").append(boundingSize);
		sb.append(", objectKey='").append(objectKey).append('\'');
		sb.append(", assetHash='").append(assetHash).append('\'');
		sb.append(", timestamp=").append(timestamp);
		sb.append(", groupId=").append(groupId);
        sb.append(", assetType=").append(assetType);
		sb.append(", isCloud=").append(isCloud);
		sb.append('}');
		return sb.toString();
	}
}
