package com.amazon.photos.services;

import org.apache.thrift.TEnum;

/**
 * Thrift enum held as fixed instances with wire values 1 and 2.
 */
public final class MediaType implements TEnum
{
	
	public static final MediaType PHOTO = new MediaType(1);
	
	public static final MediaType VIDEO = new MediaType(2);

	private final int value;

	private MediaType (int value)
	{
		this.value = value;
	}

	/**
	 * Get the integer value of this enum value.
	 */
	public int getValue ( )
	{
		return value;
	}

	/**
	 * Find the enum type by its integer value.
	 * @param value integer value
	 * @return null if the value is not found
	 */
	public static MediaType findByValue (int value)
	{
		// Unknown wire values return null, so callers must handle null for values a newer peer
		// might send.
		switch (value)
		{
			case 1:
				return PHOTO;
			case 2:
				return VIDEO;
			default:
				return null;
		}
	}

}
