package com.amazon.photos.services;

/**
 * Platform specific Server implementation and all default parent behavior
 */

public abstract class GalleryPhotoServer extends PhotoServiceImpl
{
	/**
	 * Abstract, so a subclass must still supply what PhotoServiceImpl leaves open.
	 */
	public GalleryPhotoServer (final ILocalFilePath path)
	{
		super(path);
	}
}
