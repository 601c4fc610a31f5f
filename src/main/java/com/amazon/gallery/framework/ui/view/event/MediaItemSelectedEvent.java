package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * An event that is triggered when a {@link MediaItem MediaItem} is selected from the grid of photos.
 */
public class MediaItemSelectedEvent extends ViewEvent {
    public final MediaItem mediaItem;
    /**
     * Index of the selected item in the grid that raised the event.
     */
    public final int itemPosition;

    /**
     * Creates an event that is triggered when a MediaItem is selected from the grid of photos
     *
     * @param mediaItem The item that was selected
     * @param itemPosition The position of the item that was selected.
     */
    public MediaItemSelectedEvent(MediaItem mediaItem, int itemPosition) {
        this(mediaItem, itemPosition, Event.MEDIA_ITEM_SELECTED);
    }

    /**
     * An event that is triggered when a MediaItem is selected. The difference between this and {@link MediaItemSelectedEvent}
     * is that the event name can be specified.
     *
     * @param mediaItem The item that was selected.
     * @param itemPosition The position of the item that was selected.
     * @param event An event name that captures further information about this item's selection.
     */
    public MediaItemSelectedEvent(MediaItem mediaItem, int itemPosition, Event event) {
        super(event);
        this.mediaItem = mediaItem;
        this.itemPosition = itemPosition;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
