package com.amazon.gallery.framework.data.dao.deduplicate;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Finds the stored media item that an item about to be saved is a copy of, so that the two are
 * kept as one.
 */
public interface Deduplicater {

    /**
     * @return the stored item the given item duplicates, or null
     */
    MediaItem findDuplicate(MediaItem mediaItem);
}
