package com.amazon.gallery.framework.ui.view.event;

/**
 * An event that is triggered when the number of items from which the current this day content is
 * loaded from.
 */
public class ThisDayNumItemsInYearLoadedEvent extends ViewEvent {
    public final int totalItems;

    /**
     * An event that is triggered when the number of items from which the current this day content is
     * loaded from.
     *
     * @param totalItems total items in the view
     */
    public ThisDayNumItemsInYearLoadedEvent(int totalItems) {
        // Total number of items loaded into the this-day view.
        super(Event.THIS_DAY_NUM_ITEMS_IN_YEAR_LOADED);
        this.totalItems = totalItems;
    }

    public int getTotalItems() {
        return this.totalItems;
    }
}
