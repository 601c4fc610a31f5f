package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.model.tags.TagProperty;

/**
 * Told when the media items of tags carrying one tag property change.
 */
public interface MediaTagPropertyObserver {

    void onMediaItemCollectionChanged(TagProperty property);
}
