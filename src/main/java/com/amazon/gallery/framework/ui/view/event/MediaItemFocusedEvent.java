package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * An event that is triggered when an item in the view gets focused.
 */
public class MediaItemFocusedEvent extends ViewEvent {
    /**
     * Final, but the MediaItem itself is shared by reference with the view.
     */
    public final MediaItem mediaItem;

    /**
     * An event that is triggered when an item in the view gets focused.
     *
     * @param mediaItem The item that was focused
     */
    public MediaItemFocusedEvent(MediaItem mediaItem) {
        super(Event.MEDIA_ITEM_FOCUSED);
        this.mediaItem = mediaItem;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
