/*
 * Holds four optional values as a Thrift struct: three strings and a MediaType. It converts them
 * to and from any Thrift protocol. All four are objects, so a value counts as present when
 * non-null. read fills what the stream holds, write emits only non-null fields, and equals,
 * compareTo and toString walk the fields in id order 1 to 4.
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

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class PhotoUrl implements Serializable, TBase {
    // Struct name that write sends at the start of each serialized PhotoUrl.
    private static final TStruct STRUCT_DESC = new TStruct("PhotoUrl");

    // The ids 1 to 4 must match the case labels in read. The numbering differs from Photo, where
    // url is field 5 and id is field 1. Type code 11 matches the string check in read, and 8
    // matches the i32 check.
    private static final TField URL_FIELD_DESC = new TField("url",
            (byte) 11, (short) 1);

    private static final TField ID_FIELD_DESC = new TField("id",
            (byte) 11, (short) 2);

    private static final TField MEDIA_TYPE_FIELD_DESC = new TField("mediaType",
            (byte) 8, (short) 3);

    private static final TField THUMB_URL_FIELD_DESC = new TField("thumb_url",
            (byte) 11, (short) 4);
	
    public final String getUrl() {
		return this.url;
	}

    public String url;

	public String id;

	public MediaType mediaType;

	public String thumb_url;

	// Leaves every field null, so a fresh instance serializes as an empty struct holding only the
	// STOP marker.
	public PhotoUrl() {}

	// Presence test shared by equals, compareTo and toString. No flag vector is needed because no
	// field is primitive.
	private boolean isSetUrl() {
		return this.url != null;
	}

	private boolean isSetId() {
		return this.id != null;
	}

	private boolean isSetMediaType() {
		return this.mediaType != null;
	}

	private boolean isSetThumb_url() {
		return this.thumb_url != null;
	}

	// Hands off to the typed overload only for PhotoUrl instances, so null or any other type is
	// unequal.
	public final boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof PhotoUrl) {
			return this.equals((PhotoUrl) that);
		}
		return false;
	}

	// Two absent values match, one absent and one present do not, and two present values must be
	// equal. Example: url x with a null id equals another url x with a null id, but not one whose
	// id is y.
	public final boolean equals(PhotoUrl that) {
		if (that == null) {
			return false;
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

	// Every instance hashes to 0, which keeps equal objects at equal hashes.
	public final int hashCode() {
		return 0;
	}

	// Objects of another class are ordered by class name. Otherwise the first field whose presence
	// or value differs decides, with absent sorting before present.
	public final int compareTo(Object that) {
		if (!this.getClass().equals(that.getClass())) {
			return this.getClass().getName().compareTo(that.getClass().getName());
		}
		int lastComparison = 0;
		PhotoUrl other = (PhotoUrl) that;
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

	// Consumes fields in any order up to STOP. Unknown ids and mismatched types are skipped, and
	// fields not in the stream keep their previous values, so an instance that is read into again
	// keeps anything the new stream leaves out.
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
						this.url = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if (field.type == org.apache.thrift.protocol.TType.STRING) {
						this.id = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3:
					if (field.type == org.apache.thrift.protocol.TType.I32) {
						// The wire carries the enum's int, and findByValue turns it back into a
						// MediaType.
						this.mediaType = MediaType.findByValue(iprot.readI32());
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 4:
					if (field.type == org.apache.thrift.protocol.TType.STRING) {
						this.thumb_url = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
			}
			// Closes each field, skipped ones included, before the next is read.
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	// Absent fields are left out entirely rather than written as empty values, so a reader keeps
	// its own values for them.
	public final void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(STRUCT_DESC);
		if (this.url != null) {
			oprot.writeFieldBegin(URL_FIELD_DESC);
			oprot.writeString(this.url);
			oprot.writeFieldEnd();
		}
		if (this.id != null) {
			oprot.writeFieldBegin(ID_FIELD_DESC);
			oprot.writeString(this.id);
			oprot.writeFieldEnd();
		}
		if (this.mediaType != null) {
			oprot.writeFieldBegin(MEDIA_TYPE_FIELD_DESC);
			oprot.writeI32(this.mediaType.getValue());
			oprot.writeFieldEnd();
		}
		if (this.thumb_url != null && isSetThumb_url()) {
			oprot.writeFieldBegin(THUMB_URL_FIELD_DESC);
			oprot.writeString(this.thumb_url);
			oprot.writeFieldEnd();
		}
		// The STOP marker is what ends the reading loop on the other side.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	// Prints url, id and mediaType even when null, but leaves out thumb_url when it is absent.
	// Example: an instance with only url u prints PhotoUrl(url:u, id:null, mediaType:null).
	public final String toString() {
		StringBuffer sb = new StringBuffer("PhotoUrl(");
		sb.append("url:");
		if (this.url == null) {
			sb.append("null");
		} else {
			sb.append(this.url);
		}
		sb.append(", ");
		sb.append("id:");
		if (this.id == null) {
			sb.append("null");
		} else {
			sb.append(this.id);
		}
		sb.append(", ");
		sb.append("mediaType:");
		if (this.mediaType == null) {
			sb.append("null");
		} else {
			sb.append(this.mediaType);
		}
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
