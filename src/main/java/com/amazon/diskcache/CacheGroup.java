/*
 * Carries a cache group's settings across processes as a Parcelable: an id, minimum and maximum
 * capacity, and eviction priority. Its only constructor reads from a Parcel, so instances arrive
 * through CREATOR, for example when a Bundle's parcelable list is unpacked.
 */
package com.amazon.diskcache;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheGroup implements Parcelable
{
	private int groupId;
	private float minimumCapacity;
	private float maximumCapacity;
	private int evictionPriority;

	public CacheGroup(Parcel parcel)
	{
		super();
		this.groupId = parcel.readInt();
		this.minimumCapacity = parcel.readFloat();
		this.maximumCapacity = parcel.readFloat();
		this.evictionPriority = parcel.readInt();
	}

	public final int getGroupId()
	{
		return groupId;
	}

	public final float getMinimumCapacity()
	{
		return minimumCapacity;
	}

	public final float getMaximumCapacity()
	{
		return maximumCapacity;
	}

	public final int getEvictionPriority()
	{
		return evictionPriority;
	}

	/* overriden methods for Parcelable interface */

	/**
	 * No special objects are contained in the parcel.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CacheGroup> CREATOR = new Creator()
	{
        @Override
        public final Object createFromParcel(final Parcel p) {
            return new CacheGroup(p);
        }
        @Override
        public final Object[] newArray(final int size) {
            return new CacheGroup[size];
        }
    };

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// The write order int, float, float, int must match the read order in the Parcel
		// constructor; otherwise values land in the wrong fields.
		out.writeInt(groupId);
		out.writeFloat(minimumCapacity);
		out.writeFloat(maximumCapacity);
		out.writeInt(evictionPriority);
	}
}
