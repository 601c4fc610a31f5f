package com.amazon.kindle.cms.api;

/**
 * Thrown when a call to the CMS service cannot be made or fails on the service's side.
 */
public class CommunicationException extends Exception {
	public CommunicationException(final String message) {
		super(message);
	}

	public CommunicationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
