package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.model.tags.TagType;

/**
 * Told when the media items of any tag of one tag type change.
 */
public interface MediaTagTypeObserver {

    void onMediaItemCollectionChanged(TagType tagType);
}
