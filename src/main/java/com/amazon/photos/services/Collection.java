/*
 * Describes a media collection as Thrift field data: three optional strings, two flags and a size.
 * Strings count as absent when null. The primitive fields use __isset_vector instead, and only
 * read raises those flags. write sends each field that counts as present and always sends the
 * size, so a round trip through read marks the size as set. equals, compareTo and toString all
 * follow the same presence rules, with the size handled as always present in output.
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

public final class Collection implements Serializable,TBase
{

	private static final TStruct STRUCT_DESC = new TStruct("Collection");
	/**
	 * The type bytes match the TType constants read checks for: 11 (STRING) for ids 1 to 3, 2
	 * (BOOL) for ids 4 and 5, and 8 (I32) for id 6.
	 */
	private static final TField COLLECTION_ID_FIELD_DESC = new TField("collectionId",(byte)11,(short)1);
	private static final TField MEDIA_PROPERTY_FIELD_DESC = new TField("mediaProperty",(byte)11,(short)2);
	private static final TField MEDIA_TYPE_FIELD_DESC = new TField("mediaType",(byte)11,(short)3);
	private static final TField CUSTOM_DATA_SET_FIELD_DESC = new TField("customDataSet",(byte)2,(short)4);
	private static final TField ALL_FIELD_DESC = new TField("all",(byte)2,(short)5);
	private static final TField COLLECTION_SIZE_FIELD_DESC = new TField("collectionSize",(byte)8,(short)6);
	public String collectionId;
	public String mediaProperty;
	public String mediaType;
	/**
	 * Primitives cannot be null, so their presence is kept separately in __isset_vector.
	 */
	public boolean customDataSet;
	public boolean all;
	public int collectionSize;

	// isset id assignments
	private static final int __CUSTOMDATASET_ISSET_ID = 0;
	private static final int __ALL_ISSET_ID = 1;
	private static final int __COLLECTIONSIZE_ISSET_ID = 2;
	/**
	 * Slots 0 to 2 are the indices above. The flags are raised only in read, so assigning
	 * customDataSet or all directly leaves the flag false, and write then omits that field.
	 */
	private boolean[] __isset_vector = new boolean[3];

	public String getCollectionId ()
	{
		return collectionId;
	}

	// Returns true if field collectionId is set (has been assigned a value) and false otherwise
	public boolean isSetCollectionId ()
	{
		return this.collectionId != null;
	}

	public String getMediaProperty ()
	{
		return mediaProperty;
	}

	// Returns true if field mediaProperty is set (has been assigned a value) and false otherwise
	public boolean isSetMediaProperty ()
	{
		return this.mediaProperty != null;
	}

	public String getMediaType ()
	{
		return mediaType;
	}

	// Returns true if field mediaType is set (has been assigned a value) and false otherwise
	public boolean isSetMediaType ()
	{
		return this.mediaType != null;
	}

	/**
	 * This reports the flag, not the value, so a customDataSet of false that came from read still
	 * counts as set.
	 */
	public boolean isSetCustomDataSet ()
	{
		return this.__isset_vector[__CUSTOMDATASET_ISSET_ID];
	}

	public boolean isSetAll ()
	{
		return this.__isset_vector[__ALL_ISSET_ID];
	}

	@Override
	public boolean equals (final Object that)
	{
		return that != null && that instanceof Collection ? this.equals((Collection)that) : false;
	}

	public boolean equals (final Collection that)
	{
		if (that == null)
			return false;

		// String fields match when both are null or both are equal; a value on only one side
		// returns false.
		boolean this_present_collectionId = true && this.isSetCollectionId();
		boolean that_present_collectionId = true && that.isSetCollectionId();
		if ((this_present_collectionId || that_present_collectionId)
			&& !(this_present_collectionId && that_present_collectionId && this.collectionId
				.equals(that.collectionId)))
			return false;

		boolean this_present_mediaProperty = true && this.isSetMediaProperty();
		boolean that_present_mediaProperty = true && that.isSetMediaProperty();
		if ((this_present_mediaProperty || that_present_mediaProperty)
			&& !(this_present_mediaProperty && that_present_mediaProperty && this.mediaProperty
				.equals(that.mediaProperty)))
			return false;

		boolean this_present_mediaType = true && this.isSetMediaType();
		boolean that_present_mediaType = true && that.isSetMediaType();
		if ((this_present_mediaType || that_present_mediaType)
			&& !(this_present_mediaType && that_present_mediaType && this.mediaType
				.equals(that.mediaType)))
			return false;

		// The boolean fields compare values only when both flags are raised; a flag on only one
		// side makes the objects unequal.
		boolean this_present_customDataSet = true && this.isSetCustomDataSet();
		boolean that_present_customDataSet = true && that.isSetCustomDataSet();
		if ((this_present_customDataSet || that_present_customDataSet)
			&& !(this_present_customDataSet && that_present_customDataSet && (this.customDataSet == that.customDataSet)))
			return false;

		boolean this_present_all = true && this.isSetAll();
		boolean that_present_all = true && that.isSetAll();
		if ((this_present_all || that_present_all)
			&& !(this_present_all && that_present_all && (this.all == that.all)))
			return false;

		// Both presence values are fixed true, so this test reduces to the sizes differing. The
		// size is always compared by value whatever its flag, e.g. 3 and 3 pass while 3 and 4
		// return false.
		boolean this_present_collectionSize = true;
		boolean that_present_collectionSize = true;
		if (!(this_present_collectionSize || that_present_collectionSize)
			|| (this_present_collectionSize && that_present_collectionSize && (this.collectionSize != that.collectionSize)))
			return false;

		return true;
	}

	@Override
	public int hashCode ( )
	{
		return 0;
	}

	public int compareTo (Object o)
	{
		// Objects of different classes are ordered by class name. A null argument throws
		// NullPointerException at o.getClass().
		if (!getClass().equals(o.getClass()))
		{
			return getClass().getName().compareTo(o.getClass().getName());
		}
		int lastComparison = 0;
		Collection typedOther = (Collection)o;
		// Fields are compared in id order, with presence before value, so an unset field sorts
		// before a set one.
		lastComparison = TBaseHelper.compareTo(isSetCollectionId(), typedOther.isSetCollectionId());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCollectionId())
		{
			lastComparison = TBaseHelper.compareTo(this.collectionId, typedOther.collectionId);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetMediaProperty(), typedOther.isSetMediaProperty());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetMediaProperty())
		{
			lastComparison = TBaseHelper.compareTo(this.mediaProperty, typedOther.mediaProperty);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetMediaType(), typedOther.isSetMediaType());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetMediaType())
		{
			lastComparison = TBaseHelper.compareTo(this.mediaType, typedOther.mediaType);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(
			isSetCustomDataSet(),
			typedOther.isSetCustomDataSet());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCustomDataSet())
		{
			lastComparison = TBaseHelper.compareTo(
				this.customDataSet,
				typedOther.customDataSet);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = TBaseHelper.compareTo(isSetAll(), typedOther.isSetAll());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetAll())
		{
			lastComparison = TBaseHelper.compareTo(this.all, typedOther.all);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		// The size has no isSet method, so its flag is read straight from the vector. Ordering on
		// size therefore depends on whether read assigned it.
		lastComparison = TBaseHelper.compareTo(
			__isset_vector[__COLLECTIONSIZE_ISSET_ID],
			typedOther.__isset_vector[__COLLECTIONSIZE_ISSET_ID]);
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (__isset_vector[__COLLECTIONSIZE_ISSET_ID])
		{
			// When both flags are false, lastComparison stays at the 0 left by the earlier ties.
			lastComparison = TBaseHelper.compareTo(this.collectionSize, typedOther.collectionSize);
		}
		return lastComparison;
	}

	public void read (TProtocol iprot) throws TException
	{
		TField field;
		// The loop runs until the stop marker. Ids that are not in the input keep their current
		// values and flags, and unknown ids or mismatched types are skipped.
		iprot.readStructBegin();
		while (true)
		{
			field = iprot.readFieldBegin();
			if (field.type == TType.STOP)
			{
				break;
			}
			switch (field.id)
			{
				case 1: // COLLECTION_ID
				{
					if (field.type == TType.STRING)
					{
						this.collectionId = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 2: // MEDIA_PROPERTY
				{
					if (field.type == TType.STRING)
					{
						this.mediaProperty = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 3: // MEDIA_TYPE
				{
					if (field.type == TType.STRING)
					{
						this.mediaType = iprot.readString();
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 4: // CUSTOM_DATA_SET
				{
					if (field.type == TType.BOOL)
					{
						this.customDataSet = iprot.readBool();
						// The flag is raised only after a successful read of a BOOL, so a skipped
						// field leaves both the value and the flag unchanged.
						__isset_vector[__CUSTOMDATASET_ISSET_ID] = true;
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 5: // ALL
				{
					if (field.type == TType.BOOL)
					{
						this.all = iprot.readBool();
						__isset_vector[__ALL_ISSET_ID] = true;
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				case 6: // COLLECTION_SIZE
				{
					if (field.type == TType.I32)
					{
						this.collectionSize = iprot.readI32();
						// Once raised, this flag makes compareTo take the size into account.
						__isset_vector[__COLLECTIONSIZE_ISSET_ID] = true;
					}
					else
					{
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				}
				default:
					TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

	public void write (final TProtocol oprot) throws TException
	{
		// Strings are omitted when null and booleans when their flag is false; fields go out in id
		// order.
		oprot.writeStructBegin(STRUCT_DESC);
		if (this.collectionId != null)
		{
			if (isSetCollectionId())
			{
				oprot.writeFieldBegin(COLLECTION_ID_FIELD_DESC);
				oprot.writeString(this.collectionId);
				oprot.writeFieldEnd();
			}
		}
		if (this.mediaProperty != null)
		{
			if (isSetMediaProperty())
			{
				oprot.writeFieldBegin(MEDIA_PROPERTY_FIELD_DESC);
				oprot.writeString(this.mediaProperty);
				oprot.writeFieldEnd();
			}
		}
		if (this.mediaType != null)
		{
			if (isSetMediaType())
			{
				oprot.writeFieldBegin(MEDIA_TYPE_FIELD_DESC);
				oprot.writeString(this.mediaType);
				oprot.writeFieldEnd();
			}
		}
		if (isSetCustomDataSet())
		{
			oprot.writeFieldBegin(CUSTOM_DATA_SET_FIELD_DESC);
			oprot.writeBool(this.customDataSet);
			oprot.writeFieldEnd();
		}
		if (isSetAll())
		{
			oprot.writeFieldBegin(ALL_FIELD_DESC);
			oprot.writeBool(this.all);
			oprot.writeFieldEnd();
		}
		// collectionSize is always written
		oprot.writeFieldBegin(COLLECTION_SIZE_FIELD_DESC);
		// Because the size is always sent, the receiver's read raises its size flag even when the
		// sender never set it; a default 0 arrives as a set 0.
		oprot.writeI32(this.collectionSize);
		oprot.writeFieldEnd();
		// This stop marker ends the receiving read loop.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString ()
	{
		StringBuffer sb = new StringBuffer("Collection(");
		// first decides whether a comma is needed before the next present field.
		boolean first = true;
		if (isSetCollectionId())
		{
			sb.append("collectionId:");
			if (this.collectionId == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(this.collectionId);
			}
			first = false;
		}
		if (isSetMediaProperty())
		{
			if (!first)
				sb.append(", ");
			sb.append("mediaProperty:");
			if (this.mediaProperty == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(this.mediaProperty);
			}
			first = false;
		}
		if (isSetMediaType())
		{
			if (!first)
				sb.append(", ");
			sb.append("mediaType:");
			if (this.mediaType == null)
			{
				sb.append("null");
			}
			else
			{
				sb.append(this.mediaType);
			}
			first = false;
		}
		if (isSetCustomDataSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("customDataSet:");
			sb.append(this.customDataSet);
			first = false;
		}
		if (isSetAll())
		{
			if (!first)
				sb.append(", ");
			sb.append("all:");
			sb.append(this.all);
			first = false;
		}
		// The size is always printed, e.g. only collectionId "c1" with size 0 gives
		// Collection(collectionId:c1, collectionSize:0), and nothing set gives
		// Collection(collectionSize:0).
		if (!first)
			sb.append(", ");
		sb.append("collectionSize:");
		sb.append(this.collectionSize);
		sb.append(")");
		return sb.toString();
	}

}
