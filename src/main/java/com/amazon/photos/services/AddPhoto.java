/*
 * Carries a device identifier and up to three Photo structs, and turns them into Thrift protocol
 * calls and back. write emits each non-null field under its numbered id and then a stop marker.
 * read loops over incoming fields until it meets that stop marker, and it rebuilds nested photos
 * through Photo.read. Presence is tracked only by null, so equals, compareTo and toString all
 * treat a null field as absent.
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
import org.apache.thrift.protocol.TType;

public final class AddPhoto implements Serializable,TBase
{

	private static final TStruct STRUCT_DESC = new TStruct("AddPhoto");
	/**
	 * The byte codes are the TType constants that read checks for: 11 (STRING) for field 1 and 12
	 * (STRUCT) for fields 2 to 4. The short is the field id that read switches on.
	 */
	private static final TField DEVICE_UUID_FIELD_DESC = new TField("deviceUUID",(byte)11,(short)1);
	private static final TField PHOTO_FIELD_DESC = new TField("photo",(byte)12,(short)2);
	private static final TField LEFT_PHOTO_FIELD_DESC = new TField("leftPhoto",(byte)12,(short)3);
	private static final TField RIGHT_PHOTO_FIELD_DESC = new TField("rightPhoto",(byte)12,(short)4);
	/**
	 * These fields are public and have no setters, so callers assign them directly; null is the
	 * only marker of an absent field.
	 */
	public String deviceUUID;
	public Photo photo;
	public Photo leftPhoto;
	public Photo rightPhoto;

	public AddPhoto ( ) {
	}

	/**
	 * leftPhoto and rightPhoto stay null here, so write omits fields 3 and 4 and toString leaves
	 * them out.
	 */
	public AddPhoto (final String deviceUUID, final Photo photo) {
		this.deviceUUID = deviceUUID;
		this.photo = photo;
	}

	// Returns true if field deviceUUID is set (has been assigned a value) and false otherwise
	private boolean isSetDeviceUUID ()
	{
		return this.deviceUUID != null;
	}

	public Photo getPhoto ( ) {
		return photo;
	}

	// Returns true if field photo is set (has been assigned a value) and false otherwise
	private boolean isSetPhoto ()
	{
		return this.photo != null;
	}

	public Photo getLeftPhoto ()
	{
		return leftPhoto;
	}

	// Returns true if field leftPhoto is set (has been assigned a value) and false otherwise
	private boolean isSetLeftPhoto ()
	{
		return this.leftPhoto != null;
	}

	public Photo getRightPhoto ()
	{
		return rightPhoto;
	}

	// Returns true if field rightPhoto is set (has been assigned a value) and false otherwise
	private boolean isSetRightPhoto ()
	{
		return this.rightPhoto != null;
	}

	@Override
	public boolean equals (final Object that)
	{
		// A null argument or any other type yields false before the typed overload is reached.
		return that != null && that instanceof AddPhoto ? this.equals((AddPhoto)that) : false;
	}

	public boolean equals (final AddPhoto that)
	{
		if (that == null)
			return false;

		// A field matches when both sides lack it or both hold equal values; a value on only one
		// side makes the objects unequal. Fields are checked in id order and the first mismatch
		// returns false.
		boolean this_present_deviceUUID = true && this.isSetDeviceUUID();
		boolean that_present_deviceUUID = true && that.isSetDeviceUUID();
		if ((this_present_deviceUUID || that_present_deviceUUID)
			&& !(this_present_deviceUUID && that_present_deviceUUID && this.deviceUUID
				.equals(that.deviceUUID)))
			return false;

		boolean this_present_photo = true && this.isSetPhoto();
		boolean that_present_photo = true && that.isSetPhoto();
		if ((this_present_photo || that_present_photo)
			&& !(this_present_photo && that_present_photo && this.photo.equals(that.photo)))
			return false;

		boolean this_present_leftPhoto = true && this.isSetLeftPhoto();
		boolean that_present_leftPhoto = true && that.isSetLeftPhoto();
		if ((this_present_leftPhoto || that_present_leftPhoto)
			&& !(this_present_leftPhoto && that_present_leftPhoto && this.leftPhoto
				.equals(that.leftPhoto)))
			return false;

		boolean this_present_rightPhoto = true && this.isSetRightPhoto();
		boolean that_present_rightPhoto = true && that.isSetRightPhoto();
		if ((this_present_rightPhoto || that_present_rightPhoto)
			&& !(this_present_rightPhoto && that_present_rightPhoto && this.rightPhoto
				.equals(that.rightPhoto)))
			return false;

		return true;
	}

	@Override
	public int hashCode ( )
	{
		return 0;
	}

	public int compareTo (final Object o)
	{
		// Objects of different classes are ordered by class name. A null argument throws
		// NullPointerException at o.getClass().
		if (!getClass().equals(o.getClass()))
		{
			return getClass().getName().compareTo(o.getClass().getName());
		}
		int lastComparison = 0;
		AddPhoto typedOther = (AddPhoto)o;
		// For each field, presence is compared before the value, so an unset field sorts before a
		// set one and the values are looked at only when both sides hold one.
		lastComparison = TBaseHelper.compareTo(isSetDeviceUUID(), typedOther.isSetDeviceUUID());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetDeviceUUID())
		{
			lastComparison = TBaseHelper.compareTo(this.deviceUUID, typedOther.deviceUUID);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetPhoto(), typedOther.isSetPhoto());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPhoto())
		{
			// Nested photos are ordered by Photo's own compareTo.
			lastComparison = this.photo.compareTo(typedOther.photo);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetLeftPhoto(), typedOther.isSetLeftPhoto());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetLeftPhoto())
		{
			lastComparison = this.leftPhoto.compareTo(typedOther.leftPhoto);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetRightPhoto(), typedOther.isSetRightPhoto());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetRightPhoto())
		{
			lastComparison = this.rightPhoto.compareTo(typedOther.rightPhoto);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		// Reaching this point means every field tied, so the result is 0.
		return lastComparison;
	}

	public void read (final TProtocol iprot) throws TException
	{
		// Fields arrive in any order, and ids absent from the input leave this object's current
		// values untouched, because read never clears a field.
		iprot.readStructBegin();
		while (true)
		{
			TField field = iprot.readFieldBegin();
			if (field.type == TType.STOP)
			{
				break;
			}
			switch (field.id)
			{
				case 1: // DEVICE_UUID
				{
					// A field whose wire type does not match is skipped rather than rejected, so
					// the old value is kept.
					if (field.type == TType.STRING)
					{
						this.deviceUUID = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 2: // PHOTO
				{
					if (field.type == TType.STRUCT)
					{
						// A fresh Photo is built each time, and its read consumes the whole nested
						// struct, including its own stop marker, before control returns here.
						this.photo = new Photo();
						this.photo.read(iprot);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 3: // LEFT_PHOTO
				{
					if (field.type == TType.STRUCT)
					{
						this.leftPhoto = new Photo();
						this.leftPhoto.read(iprot);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 4: // RIGHT_PHOTO
				{
					if (field.type == TType.STRUCT)
					{
						this.rightPhoto = new Photo();
						this.rightPhoto.read(iprot);
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				default:
					// Unknown ids are skipped whole, so the stream stays aligned for the next
					// readFieldBegin.
					TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	public void write (final TProtocol oprot) throws TException
	{
		// Fields are written in id order, and any null field is left out entirely.
		oprot.writeStructBegin(STRUCT_DESC);
		if (this.deviceUUID != null)
		{
			oprot.writeFieldBegin(DEVICE_UUID_FIELD_DESC);
			oprot.writeString(this.deviceUUID);
			oprot.writeFieldEnd();
		}
		if (this.photo != null)
		{
			oprot.writeFieldBegin(PHOTO_FIELD_DESC);
			this.photo.write(oprot);
			oprot.writeFieldEnd();
		}
		if (this.leftPhoto != null)
		{
			if (isSetLeftPhoto())
			{
				oprot.writeFieldBegin(LEFT_PHOTO_FIELD_DESC);
				this.leftPhoto.write(oprot);
				oprot.writeFieldEnd();
			}
		}
		if (this.rightPhoto != null)
		{
			if (isSetRightPhoto())
			{
				oprot.writeFieldBegin(RIGHT_PHOTO_FIELD_DESC);
				this.rightPhoto.write(oprot);
				oprot.writeFieldEnd();
			}
		}
		// The stop marker is what ends the loop in read; without it a reader would run past the
		// struct.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString ()
	{
		// For example, new AddPhoto("d1", null) prints as AddPhoto(deviceUUID:d1, photo:null).
		// deviceUUID and photo always appear, even when they are null.
		StringBuffer sb = new StringBuffer("AddPhoto(");
		sb.append("deviceUUID:");
		if (this.deviceUUID == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.deviceUUID);
		}
		sb.append(", ");
		sb.append("photo:");
		if (this.photo == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.photo);
		}
		// leftPhoto and rightPhoto appear only when non-null, each preceded by a comma.
		if (isSetLeftPhoto())
		{
			sb.append(", ");
			sb.append("leftPhoto:");
			if (this.leftPhoto == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(this.leftPhoto);
			}
		}
		if (isSetRightPhoto())
		{
			sb.append(", ");
			sb.append("rightPhoto:");
			if (this.rightPhoto == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(this.rightPhoto);
			}
		}
		sb.append(")");
		return sb.toString();
	}
}
