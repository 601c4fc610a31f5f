package com.amazon.photos.services;

import org.apache.thrift.TException;

/**
 * Lets the client obtain a service handle without binding to one transport.
 */
public interface GenericTransport
{
	 /** 
	  * Opens an instance of iface and returns it.
	  */
	 PhotoService.Iface open() throws TException;

	 /**
	  * Declares no checked exception, so close is expected to contain its own failures.
	  */
	 void close();
}
