package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * A media item collection over a list that the caller fills in; the first item is the cover.
 */
public class MediaItemCollectionBeanImpl implements MediaItemCollection {

    public List<MediaItem> mediaItems = new ArrayList<MediaItem>();

    @Override
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    @Override
    public MediaItem getCoverMediaItem() {
        return mediaItems == null || mediaItems.isEmpty() ? null : mediaItems.get(0);
    }
}
