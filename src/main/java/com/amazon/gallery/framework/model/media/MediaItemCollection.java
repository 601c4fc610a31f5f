package com.amazon.gallery.framework.model.media;

import java.util.Iterator;
import java.util.List;

/**
 * The media items a query returned, in query order.
 */
public interface MediaItemCollection extends Iterable<MediaItem> {

    List<MediaItem> getMediaItems();

    @Override
    default Iterator<MediaItem> iterator() {
        return getMediaItems().iterator();
    }

    /**
     * @return the item shown as the collection's cover, or null when it is empty
     */
    MediaItem getCoverMediaItem();
}
