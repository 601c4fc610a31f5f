/*
 * Implements the Thrift client factory interface, but both getClient overloads throw
 * UnsupportedOperationException, so no caller can obtain a client through it.
 */
package com.amazon.photos.services;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public class PhotoService$Client$Factory implements TServiceClientFactory<TServiceClient> {
	public PhotoService$Client$Factory() {
	}

	// This factory provides no client implementation.
	public TServiceClient getClient(TProtocol prot) {
		throw new UnsupportedOperationException();
	}

	public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
		throw new UnsupportedOperationException();
	}
}
