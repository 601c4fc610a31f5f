package com.amazon.kindle.cms.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Row of fields within a query result set.  This row does absolutely no type checking, that's up to the client code.
 */
public final class QueryRow extends Pipeable implements Iterable<Object> {
	public QueryRow() {
		this.m_fields = new ArrayList<Object>();
	}

	private QueryRow(final Parcel in) {
		super(in);
	}

	/**
	 * Reads in a set of serialized fields from the input <code>source</code>.
	 */
	@Override
	public final void readFromPipe(final DataInput source) throws IOException {
		this.m_fields = new ArrayList<Object>();
		for (int numObjects = source.readInt(); numObjects > 0; --numObjects) {
			final Object newObj = DataSerializer.readObject(source);
			this.m_fields.add(newObj);
		}
	}

	@Override
	public final void writeToPipe(final DataOutput dest) throws IOException {
		dest.writeInt(this.m_fields.size());
		for (final Object cur : this.m_fields) {
			DataSerializer.writeObject(cur, dest);
		}
	}

	@Override
	public final Iterator<Object> iterator() {
		return this.m_fields.iterator();
	}

	private List<Object> m_fields;

	public static final Parcelable.Creator<QueryRow> CREATOR = new Parcelable.Creator<QueryRow>() {
		@Override
		public final QueryRow createFromParcel(final Parcel in) {
			return new QueryRow(in);
		}

		@Override
		public final QueryRow[] newArray(final int size) {
			return new QueryRow[size];
		}

	};
}
