package com.amazon.gallery.framework.ui.view.event;

/**
 * An event triggered when the total number of items found has changed.
 */
public class NumItemsFoundEvent extends ViewEvent {
    /**
     * Total count reported after a change, not a delta. Zero means nothing was found.
     */
    public final int numItems;

    /**
     * Creates an event triggered when the total number of items found has changed.
     *
     * @param numItems The updated number of items.
     */
    public NumItemsFoundEvent(int numItems) {
        super(Event.NUM_ITEMS_FOUND);
        this.numItems = numItems;
    }

    public int getNumItems() {
        return numItems;
    }
}
