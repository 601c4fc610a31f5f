package com.amazon.gallery.framework.ui.controller;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Interface for picker activities to be notified of items picked from the opened picker trays.
 */
public interface MediaItemPickerListener {
    /**
     * Called for each picked item.
     */
    void onMediaItemPicked(MediaItem item);
}
