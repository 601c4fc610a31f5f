/*
 * A checked exception that carries only the error message passed to Exception.
 */
package com.amazon.photos.services;

public final class DeviceConnectionException extends Exception
{

	public DeviceConnectionException (String errorMessage) {
		super(errorMessage);
	}
}
