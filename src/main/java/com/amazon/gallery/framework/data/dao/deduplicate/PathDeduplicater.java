/*
 * Matches an incoming item to a stored row by exact local path, asking the DAO with a one-element
 * set. No owner check is made, so any row at that path qualifies.
 */
package com.amazon.gallery.framework.data.dao.deduplicate;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.Collections;
import java.util.List;

/**
 * An item is the stored item with the same file on the device.
 */
public class PathDeduplicater implements Deduplicater {

    private final MediaItemDao mediaItemDao;

    public PathDeduplicater(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
    }

    @Override
    public MediaItem findDuplicate(MediaItem mediaItem) {
        if (mediaItem.getLocalPath() == null) {
            return null;
        }
        List<MediaItem> items = mediaItemDao.getRawItemsByLocalPaths(Collections.singleton(mediaItem.getLocalPath()));
        // If several rows come back for the path, the first in the DAO's order is taken.
        return items.isEmpty() ? null : items.get(0);
    }
}
