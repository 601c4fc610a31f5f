package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Told when the media items of one media type change.
 */
public interface MediaTypeObserver {

    void onMediaItemCollectionChanged(MediaType mediaType);
}
