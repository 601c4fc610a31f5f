package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Told when the media items of one tag change.
 */
public interface MediaTagObserver {

    void onMediaItemCollectionChanged(Tag tag);
}
