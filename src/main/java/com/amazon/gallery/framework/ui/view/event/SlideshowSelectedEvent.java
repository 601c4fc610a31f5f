package com.amazon.gallery.framework.ui.view.event;

/**
 * An event that is triggered when a slideshow is requested, starting at the item at a position;
 * position 0 when it starts at the beginning.
 */
public class SlideshowSelectedEvent extends ViewEvent {
    public final int itemPosition;

    public SlideshowSelectedEvent() {
        this(0);
    }

    public SlideshowSelectedEvent(int itemPosition) {
        this(itemPosition, Event.SLIDESHOW_SELECTED);
    }

    public SlideshowSelectedEvent(int itemPosition, Event name) {
        super(name);
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
