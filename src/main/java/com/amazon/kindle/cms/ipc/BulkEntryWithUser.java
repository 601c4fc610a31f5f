/*
 * Adds a user ID to a bulk entry. The ID is written as a UTF string ahead of the base entry's
 * fields and read back in the same order.
 */
package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Bulk populator entry assigned to a specific user.
 */
public final class BulkEntryWithUser extends BulkEntry {

	private BulkEntryWithUser(final Parcel in) {
		// Private, so instances come only from CREATOR. Like BulkEntry's fields, m_userId has no
		// initializer, so the value readFromPipe sets during super(in) is kept.
		super(in);
	}

	@Override
	public final void writeToPipe(final DataOutput dest) throws IOException {
		dest.writeUTF(this.m_userId);
		super.writeToPipe(dest);
	}

	@Override
	public final void readFromPipe(final DataInput source) throws IOException {
		this.m_userId = source.readUTF();
		super.readFromPipe(source);
	}

	public static final Parcelable.Creator<BulkEntryWithUser> CREATOR = new Parcelable.Creator<BulkEntryWithUser>() {
		@Override
		public final BulkEntryWithUser createFromParcel(final Parcel in) {
			return new BulkEntryWithUser(in);
		}

		@Override
		public final BulkEntryWithUser[] newArray(final int size) {
			return new BulkEntryWithUser[size];
		}
	};

	private String m_userId;
}
