/*
 * Reports a media item's stored width and height as its source size to the BitmapResizer base
 * class.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.model.media.MediaItem;

public class MediaBitmapResizer extends BitmapResizer<MediaItem> {
    @Override
    public Dimension getItemSize(MediaItem mediaItem) {
        if (mediaItem == null) {
            // A null item yields -1 by -1 instead of throwing.
            return new Dimension(-1, -1);
        }

        return new Dimension(mediaItem.getWidth(), mediaItem.getHeight());
    }
}
