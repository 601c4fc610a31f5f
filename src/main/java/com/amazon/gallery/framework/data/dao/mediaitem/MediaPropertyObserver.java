package com.amazon.gallery.framework.data.dao.mediaitem;

import com.amazon.gallery.framework.model.media.MediaProperty;

/**
 * Told when the media items carrying one property change.
 */
public interface MediaPropertyObserver {

    void onMediaItemCollectionChanged(MediaProperty property);
}
