package com.amazon.bueller.sics;

import com.amazon.sics.ISicsImage;

/**
 * Extended ISicsObserver values as ImageManager handles both events and images
 * and may need to notify registered observers of non-image evens (for example
 * ImageEvicted events).
 */
public interface ImageManagerObserver
{
    void onSicsImageChanged(ISicsImage image);
    void onSicsError(ISicsImage image);
    /**
     * Unlike ISicsObserver, this interface also reports events that are not about one image, such
     * as eviction.
     */
    void onImageEvicted();

    /**
     * Something has changed and the image needs to be refreshed. Refresh
     * means reloading the image into the graphics subsystem.
     */
    void refreshImageDisplay();
}
