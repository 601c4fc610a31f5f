package com.amazon.bueller.launcher.ui.carousel;

import com.amazon.sics.IFileIdentifier;

/**
 * Supplies the image shown when an item's own image is unavailable.
 */
public abstract class MissingImageFactory {

	/**
	 * Gets the IFileIdentifier of the missing image.
	 * 
	 * @return The missing image.
	 */
	public abstract IFileIdentifier getMissingImage();
}
