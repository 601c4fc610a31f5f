/*
 * Adds nothing to PhotoClient and passes the pool name and transport straight through.
 */
package com.amazon.photos.services;

public final class GalleryPhotoClient extends PhotoClient
{
	public GalleryPhotoClient (final String threadPoolName, final GenericTransport transport) {
		super(threadPoolName, transport);
	}
}
