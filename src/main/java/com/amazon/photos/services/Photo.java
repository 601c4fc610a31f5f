/*
 * Models one photo or video item as a Thrift struct with eight numbered fields, and converts it to
 * and from any Thrift protocol. read fills the public fields from the stream and marks the three
 * int fields in __isset_vector as received. write emits them back in field-id order, and equals,
 * compareTo and toString walk the same fields in that order. Object fields count as present when
 * non-null. Int fields can only be marked present through the vector, which only read changes
 * here.
 */
package com.amazon.photos.services;

import java.io.Serializable;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

@SuppressWarnings({ "all", "unchecked" })
public final class Photo implements Serializable, TBase {
    // Struct name that write sends at the start of each serialized Photo.
    private static final TStruct STRUCT_DESC = new TStruct("Photo");

    // Each descriptor pairs a wire name with its Thrift type code and field id. The ids 1 to 8
    // must match the case labels in read. The type codes match what read checks for: string for
    // id, url and thumb_url, struct for collection, and i32 for the three ints and the media type.
    private static final TField ID_FIELD_DESC = new TField("id",
            (byte) 11, (short) 1);

    private static final TField COLLECTION_FIELD_DESC = new TField(
            "collection", (byte) 12, (short) 2);

    private static final TField COLLECTION_INDEX_FIELD_DESC = new TField(
            "collectionIndex", (byte) 8, (short) 3);

    private static final TField MEDIA_TYPE_FIELD_DESC = new TField("mediaType",
            (byte) 8, (short) 4);

    private static final TField URL_FIELD_DESC = new TField("url",
            (byte) 11, (short) 5);

    private static final TField WIDTH_FIELD_DESC = new TField("width",
            (byte) 8, (short) 6);

    private static final TField HEIGHT_FIELD_DESC = new TField("height",
            (byte) 8, (short) 7);

    private static final TField THUMB_URL_FIELD_DESC = new TField("thumb_url",
            (byte) 11, (short) 8);
	
    public final String getId() {
		return this.id;
	}

    public String id;

	public Collection collection;

	// Field 3 on the wire. Being an int it cannot be null, so compareTo tracks whether it was
	// received through __isset_vector[0].
	public int collectionIndex;

	public final int getCollectionIndex() {
		return this.collectionIndex;
	}

	public final MediaType getMediaType() {
		return this.mediaType;
	}

	// Travels as the int from getValue, and read turns that int back into an enum with
	// MediaType.findByValue.
	public MediaType mediaType;

	public final String getUrl() {
		return this.url;
	}

	public String url;

	public final int getWidth() {
		return this.width;
	}

	public int width;

	public final int getHeight() {
		return this.height;
	}

	public int height;

	public final String getThumb_url() {
		return this.thumb_url;
	}

	public String thumb_url;

	// Presence flags for the int fields: index 0 for collectionIndex, 1 for width, 2 for height.
	// Only read sets them to true, and nothing here clears them.
	private boolean[] __isset_vector = new boolean[3];

	// Object-typed fields have no flag. A null value means absent, and that is how equals,
	// compareTo, write and toString decide whether the field is there.
	private boolean isSetId() {
		return this.id != null;
	}

	private boolean isSetCollection() {
		return this.collection != null;
	}

	private boolean isSetMediaType() {
		return this.mediaType != null;
	}

	private boolean isSetUrl() {
		return this.url != null;
	}

	private boolean isSetThumb_url() {
		return this.thumb_url != null;
	}

	// Hands off to the typed overload only for Photo instances, so null or any other type is
	// unequal.
	public final boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof Photo) {
			return this.equals((Photo) that);
		}
		return false;
	}

	// For each object field, both sides must be absent, or both present and equal; if only one
	// side has it, the result is false. The int fields are compared by value whatever the presence
	// flags hold, so a fresh Photo equals one read from a stream where collectionIndex, width and
	// height were all 0.
	public final boolean equals(Photo that) {
		if (that == null) {
			return false;
		}
		boolean this_present_id = this.isSetId();
		boolean that_present_id = that.isSetId();
		if ((this_present_id || that_present_id)) {
			if (!(this_present_id && that_present_id)) {
				return false;
			}
			if (!this.id.equals(that.id)) {
				return false;
			}
		}
		boolean this_present_collection = this.isSetCollection();
		boolean that_present_collection = that.isSetCollection();
		if ((this_present_collection || that_present_collection)) {
			if (!(this_present_collection && that_present_collection)) {
				return false;
			}
			if (!this.collection.equals(that.collection)) {
				return false;
			}
		}
		if (collectionIndex != that.collectionIndex) {
			return false;
		}
		boolean this_present_mediaType = this.isSetMediaType();
		boolean that_present_mediaType = that.isSetMediaType();
		if ((this_present_mediaType || that_present_mediaType)) {
			if (!(this_present_mediaType && that_present_mediaType)) {
				return false;
			}
			if (!this.mediaType.equals(that.mediaType)) {
				return false;
			}
		}
		boolean this_present_url = this.isSetUrl();
		boolean that_present_url = that.isSetUrl();
		if ((this_present_url || that_present_url)) {
			if (!(this_present_url && that_present_url)) {
				return false;
			}
			if (!this.url.equals(that.url)) {
				return false;
			}
		}
		if (width != that.width) {
			return false;
		}
		if (height != that.height) {
			return false;
		}
		boolean this_present_thumb_url = this.isSetThumb_url();
		boolean that_present_thumb_url = that.isSetThumb_url();
		if ((this_present_thumb_url || that_present_thumb_url)) {
			if (!(this_present_thumb_url && that_present_thumb_url)) {
				return false;
			}
			if (!this.thumb_url.equals(that.thumb_url)) {
				return false;
			}
		}
		return true;
	}

	// Every Photo hashes to 0, which keeps equal Photos at equal hashes.
	public final int hashCode() {
		return 0;
	}

	public final int compareTo(Object that) {
		// Objects of another class are ordered by class name. A null argument throws
		// NullPointerException at getClass.
		if (!this.getClass().equals(that.getClass())) {
			return this.getClass().getName().compareTo(that.getClass().getName());
		}
		int lastComparison = 0;
		Photo other = (Photo) that;
		// Fields are checked in id order. For each one, an absent value sorts before a present
		// one, two present values are then compared, and the first nonzero result is returned.
		lastComparison = TBaseHelper.compareTo(isSetId(), other.isSetId());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetId()) {
			lastComparison = TBaseHelper.compareTo(this.id, other.id);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetCollection(), other.isSetCollection());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCollection()) {
			// A nested Collection is ordered by its own compareTo.
			lastComparison = this.collection.compareTo(other.collection);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// The int fields use the isset flags instead of a null test. Two Photos built in memory,
		// whose flags stay false, therefore skip collectionIndex, width and height entirely here.
		lastComparison = TBaseHelper.compareTo(__isset_vector[0], other.__isset_vector[0]);
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (__isset_vector[0]) {
			lastComparison = TBaseHelper.compareTo(this.collectionIndex, other.collectionIndex);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetMediaType(), other.isSetMediaType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMediaType()) {
			lastComparison = TBaseHelper.compareTo(this.mediaType, other.mediaType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetUrl(), other.isSetUrl());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUrl()) {
			lastComparison = TBaseHelper.compareTo(this.url, other.url);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(__isset_vector[1], other.__isset_vector[1]);
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (__isset_vector[1]) {
			lastComparison = TBaseHelper.compareTo(this.width, other.width);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(__isset_vector[2], other.__isset_vector[2]);
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (__isset_vector[2]) {
			lastComparison = TBaseHelper.compareTo(this.height, other.height);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetThumb_url(), other.isSetThumb_url());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetThumb_url()) {
			lastComparison = TBaseHelper.compareTo(this.thumb_url, other.thumb_url);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// Reads fields in any order until the STOP marker. Unknown ids, and known ids that arrive with
	// an unexpected type, are skipped rather than failing. Fields missing from the stream keep
	// whatever values they already had.
	public final void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		while (true) {
			field = iprot.readFieldBegin();
			if (field.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			switch (field.id) {
				case 1:
					if (field.type == org.apache.thrift.protocol.TType.STRING) {
						this.id = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if (field.type == org.apache.thrift.protocol.TType.STRUCT) {
						// A fresh Collection is created and filled from the same stream, consuming
						// its nested fields up to its own STOP.
						this.collection = new Collection();
						this.collection.read(iprot);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3:
					if (field.type == org.apache.thrift.protocol.TType.I32) {
						this.collectionIndex = iprot.readI32();
						// Marks collectionIndex as received. width and height do the same at
						// indices 1 and 2.
						this.__isset_vector[0] = true;
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 4:
					if (field.type == org.apache.thrift.protocol.TType.I32) {
						this.mediaType = MediaType.findByValue(iprot.readI32());
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 5:
					if (field.type == org.apache.thrift.protocol.TType.STRING) {
						this.url = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 6:
					if (field.type == org.apache.thrift.protocol.TType.I32) {
						this.width = iprot.readI32();
						this.__isset_vector[1] = true;
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 7:
					if (field.type == org.apache.thrift.protocol.TType.I32) {
						this.height = iprot.readI32();
						this.__isset_vector[2] = true;
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 8:
					if (field.type == org.apache.thrift.protocol.TType.STRING) {
						this.thumb_url = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
			}
			// Each field must be closed before the next readFieldBegin, and this holds after a
			// skip as well.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	// Null object fields are left out of the stream. collectionIndex, width and height are always
	// written, even if never assigned, so a reader on the other side marks all three as received.
	public final void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(STRUCT_DESC);
		if (this.id != null) {
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeString(this.id);
			oprot.writeFieldEnd();
		}
		if (this.collection != null) {
			oprot.writeFieldBegin(COLLECTION_FIELD_DESC);
			this.collection.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(COLLECTION_INDEX_FIELD_DESC);
		oprot.writeI32(this.collectionIndex);
		oprot.writeFieldEnd();
		if (this.mediaType != null) {
			oprot.writeFieldBegin(MEDIA_TYPE_FIELD_DESC);
			oprot.writeI32(this.mediaType.getValue());
			oprot.writeFieldEnd();
		}
		if (this.url != null && isSetUrl()) {
			oprot.writeFieldBegin(URL_FIELD_DESC);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(WIDTH_FIELD_DESC);
		oprot.writeI32(this.width);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(HEIGHT_FIELD_DESC);
		oprot.writeI32(this.height);
		oprot.writeFieldEnd();
		if (this.thumb_url != null && isSetThumb_url()) {
			oprot.writeFieldBegin(THUMB_URL_FIELD_DESC);
			oprot.writeString(this.thumb_url);
			oprot.writeFieldEnd();
		}
		// The STOP marker is what ends the field loop in read. Without it, a reader would go on
		// treating the following bytes as fields.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	// Lists fields in id order and prints null for an absent id, collection or mediaType. url and
	// thumb_url are left out entirely when null. Example: a Photo with only id p1 prints
	// Photo(id:p1, collection:null, collectionIndex:0, mediaType:null, width:0, height:0).
	public final String toString() {
		StringBuffer sb = new StringBuffer("Photo(");
		sb.append("id:");
		if (this.id == null) {
			sb.append("null");
		} else {
			sb.append(this.id);
		}
		sb.append(", ");
		sb.append("collection:");
		if (this.collection == null) {
			sb.append("null");
		} else {
			sb.append(this.collection);
		}
		sb.append(", ");
		sb.append("collectionIndex:");
		sb.append(this.collectionIndex);
		sb.append(", ");
		sb.append("mediaType:");
		if (this.mediaType == null) {
			sb.append("null");
		} else {
			sb.append(this.mediaType);
		}
		if (isSetUrl()) {
			sb.append(", ");
			sb.append("url:");
			if (this.url == null) {
				sb.append("null");
			} else {
				sb.append(this.url);
			}
		}
		sb.append(", ");
		sb.append("width:");
		sb.append(this.width);
		sb.append(", ");
		sb.append("height:");
		sb.append(this.height);
		if (isSetThumb_url()) {
			sb.append(", ");
			sb.append("thumb_url:");
			if (this.thumb_url == null) {
				sb.append("null");
			} else {
				sb.append(this.thumb_url);
			}
		}
		sb.append(")");
		return sb.toString();
	}	
}
