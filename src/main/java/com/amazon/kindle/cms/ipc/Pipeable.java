package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for all Parcelable-serializable objects that we use.  Instead of using the Parcel-based
 * serialization support in Android we do things in a structured manner using the data output interfaces.
 */
public abstract class Pipeable implements Parcelable {
	protected Pipeable() {
	}

	protected Pipeable(final Parcel in) {
		final ByteArrayInputStream bin = new ByteArrayInputStream(in.createByteArray());
		final DataInputStream stream = new DataInputStream(bin);
		try {
			this.readFromPipe(stream);
		}
		catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Always returns zero.
	 */
	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Writes all data to the specified <code>dest</code> parcel and passes it off as a byte array.  This is
	 * the opposite complement of the parcel-based constructor in this class.
	 */
	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		try {
			final ByteArrayOutputStream bout = new ByteArrayOutputStream(128);
			try {
				final DataOutputStream stream = new DataOutputStream(bout);
				try {
					this.writeToPipe(stream);
				}
				finally {
					stream.flush();
					stream.close();
				}

				bout.flush();
				dest.writeByteArray(bout.toByteArray());
			}
			finally {
				bout.close();
			}
		}
		catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Populates the state of this object from the input <code>source</code>.
	 */
	public abstract void readFromPipe(DataInput source) throws IOException;

	/**
	 * Writes the data in this object to the specified output <code>dest</code>.
	 */
	public abstract void writeToPipe(DataOutput dest) throws IOException;
}
