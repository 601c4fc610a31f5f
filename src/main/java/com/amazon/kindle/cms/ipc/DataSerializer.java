package com.amazon.kindle.cms.ipc;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Serializes basic data objects -- strings, integers, booleans and longs -- to and from a data pipe,
 * each preceded by a type code.
 */
final class DataSerializer {

	static void writeObject(final Object obj, final DataOutput dest) throws IOException {
		if (obj instanceof String) {
			dest.writeByte(DataSerializer.FieldType.String.getValue());
			dest.writeUTF((String)obj);
		} else if (obj instanceof Integer) {
			dest.writeByte(DataSerializer.FieldType.Int.getValue());
			dest.writeInt((Integer)obj);
		} else if (obj instanceof Boolean) {
			dest.writeByte(DataSerializer.FieldType.Bool.getValue());
			dest.writeBoolean((Boolean)obj);
		} else if (obj instanceof Long) {
			dest.writeByte(DataSerializer.FieldType.Long.getValue());
			dest.writeLong((Long)obj);
		} else {
			throw new IOException("unsupported object type");
		}
	}

	/**
	 * Reads a value written out by {@link #writeObject}.  Throws an exception for any invalid
	 * type-codes specified.
	 */
	static Object readObject(final DataInput source) throws IOException {
		final int fieldTypeId = source.readByte();
		switch (fieldTypeId) {
		case 1:
			return source.readUTF();

		case 2:
			return source.readInt();

		case 3:
			return source.readBoolean();

		case 4:
			return source.readLong();

		default:
			throw new IOException("invalid field type");
		}
	}



	/**
	 * Enumeration of all the possible types that we serialize out.
	 */
	private enum FieldType {
		String (1),
		Int (2),
		Bool (3),
		Long (4);

		private FieldType(final int value) {
			this.m_value = value;
		}

		int getValue() {
			return this.m_value;
		}

		private final int m_value;
	}
}
