package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Told of every write to the media items.
 */
public interface AllMediaItemsObserver {

    void onMediaItemCollectionChanged(ChangeList<MediaItem> changes);
}
