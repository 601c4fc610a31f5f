/*
 * Carries one library item, namely its library ID, its ID and an optional update payload, in the
 * pipe format that Pipeable wraps in a parcel byte array. The payload is framed by a one-byte code
 * that the payload reports: 0 for none, 1 for UpdateInfo and 2 for ItemSimilaritiesInfo.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Bulk populator entry.
 */
public class BulkEntry extends Pipeable {

	protected BulkEntry(final Parcel in) {
		// Pipeable's constructor calls readFromPipe, which sets these fields before their own
		// initializers would run. The fields have no initializers, so the values read are kept.
		super(in);
	}

	@Override
	public void writeToPipe(final DataOutput dest) throws IOException {
		dest.writeUTF(this.m_libraryId);
		dest.writeUTF(this.m_id);

		// write out the data.
		if (this.m_info != null) {
			dest.writeByte(this.m_info.getPayloadCode());
			this.m_info.writeToPipe(dest);
		}
		else {
			// Code 0 with no payload bytes marks an absent payload; readFromPipe leaves m_info
			// unset for it.
			dest.writeByte(0);
		}
	}

	@Override
	public void readFromPipe(final DataInput source) throws IOException {
		this.m_libraryId = source.readUTF();
		this.m_id = source.readUTF();

		final int payloadCode = source.readByte();
		// Any code other than 0, 1 or 2 leaves m_info unset and its payload bytes unread.
		switch (payloadCode) {
		case 0:
			break;

		case 1:
			this.m_info = new UpdateInfo(source);
			break;

		case 2:
			this.m_info = new ItemSimilaritiesInfo(source);
			break;
		}
	}

	public static final Parcelable.Creator<BulkEntry> CREATOR = new Parcelable.Creator<BulkEntry>() {
		@Override
		public final BulkEntry createFromParcel(final Parcel in) {
			return new BulkEntry(in);
		}

		@Override
		public final BulkEntry[] newArray(final int size) {
			return new BulkEntry[size];
		}
	};

	private String m_libraryId;
	private String m_id;
	private UpdatePayload m_info;
}
