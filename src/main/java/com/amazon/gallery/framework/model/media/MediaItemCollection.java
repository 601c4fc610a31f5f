package com.amazon.gallery.framework.model.media;

import java.util.List;

/**
 * The media items a query returned, in query order.
 */
public interface MediaItemCollection {

    List<MediaItem> getMediaItems();

    /**
     * @return the item shown as the collection's cover, or null when it is empty
     */
    MediaItem getCoverMediaItem();
}
