package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.TagProperty;

/**
 * Told of the changed media items of tags carrying one tag property.
 */
public interface MediaTagPropertyObserver {

    void onMediaItemCollectionChanged(TagProperty property, ChangeList<MediaItem> changes);
}
