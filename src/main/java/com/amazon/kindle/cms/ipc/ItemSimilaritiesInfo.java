/*
 * Holds similar items, each an ID mapped to a title and an image URI, as the payload with code 2
 * inside a bulk entry. The pipe form is an int count followed, for each item, by the ID, title and
 * image URI as UTF strings. The LinkedHashMap keeps insertion order, so writing replays the items
 * in the order they were read or added.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payload class that contains information for the item similarities source, keyed by item ID.
 */
public final class ItemSimilaritiesInfo extends UpdatePayload {

	/**
	 * Title and image URI of a similar item.
	 */
	public static final class Entry {
		Entry(final DataInput source) throws IOException {
			// Title is read before image URI, matching the order in writeToPipe.
			this.m_title = source.readUTF();
			this.m_imageUri = source.readUTF();
		}

		final String m_title;
		final String m_imageUri;
	}

	public ItemSimilaritiesInfo() {
		this.m_entries = new LinkedHashMap<String, Entry>();
	}

	/**
	 * Constructs an item similarities info object by reading from
	 * a pipe containing its data.
	 */
	ItemSimilaritiesInfo(final DataInput source) throws IOException {
		// BulkEntry calls this with the stream positioned just after payload code 2.
		this.readFromPipe(source);
	}

	@Override
	public final void readFromPipe(final DataInput source) throws IOException {
		// A fresh map is built, so reading into a reused object drops its earlier items.
		this.m_entries = new LinkedHashMap<String, Entry>();
		// A count of zero or less reads nothing and leaves the map empty. A repeated ID replaces
		// the earlier value but keeps its first position: count 3 with IDs a, b, a yields two
		// entries, and writing then gives a count of 2.
		for (int numEntries = source.readInt(); numEntries > 0; --numEntries) {
			final String id = source.readUTF();
			final Entry newEntry = new Entry(source);
			this.m_entries.put(id, newEntry);
		}
	}

	@Override
	public final void writeToPipe(final DataOutput dest) throws IOException {
		dest.writeInt(this.m_entries.size());
		for (final Map.Entry<String, Entry> curEntry : this.m_entries.entrySet()) {
			dest.writeUTF(curEntry.getKey());
			final Entry value = curEntry.getValue();
			dest.writeUTF(value.m_title);
			dest.writeUTF(value.m_imageUri);
		}
	}

	@Override
	final byte getPayloadCode() {
		// Must equal the case in BulkEntry.readFromPipe that builds this type.
		return 2;
	}

	ItemSimilaritiesInfo(final Parcel in) {
		super(in);
	}

	private LinkedHashMap<String, Entry> m_entries;

	public static final Parcelable.Creator<ItemSimilaritiesInfo> CREATOR = new Parcelable.Creator<ItemSimilaritiesInfo>() {
		@Override
		public final ItemSimilaritiesInfo createFromParcel(final Parcel in) {
			return new ItemSimilaritiesInfo(in);
		}

		@Override
		public final ItemSimilaritiesInfo[] newArray(final int size) {
			return new ItemSimilaritiesInfo[size];
		}
	};
}
