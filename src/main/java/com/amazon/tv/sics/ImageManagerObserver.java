package com.amazon.tv.sics;

import com.amazon.sics.ISicsImage;

/**
 * Told by the ImageManager about the images it observes for the observer.
 */
public interface ImageManagerObserver {
    /**
     * The image changed state, for example it became available.
     */
    void onSicsImageChanged(ISicsImage image);

    void onSicsError(ISicsImage image);

    /**
     * The image was evicted from the cache and is no longer available to draw.
     */
    void onImageEvicted();

    void refreshImageDisplay();
}
