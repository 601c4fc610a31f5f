package com.amazon.gallery.framework.glide;

import com.bumptech.glide.Priority;

/** Provides an image loading priority based on a visible thumbnail index */
public interface ImageLoadingPriorityProvider {
    /**
     * Returns the priority for the given visible index.
     */
    Priority calculateImageLoadingPriority(int visibleThumbnailIndex);
}
