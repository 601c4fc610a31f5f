package com.amazon.gallery.framework.ui.view.event;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * An event that is triggered when the grid view is scrolled.
 */
public class GridViewScrolledEvent extends ViewEvent {

    /**
     * Holds the live layout manager rather than a snapshot, so scroll positions read from it
     * reflect the grid at read time. The field is public and mutable.
     */
    public GridLayoutManager layoutManager;

    /**
     * Creates an event that is triggered when the grid view is scrolled.
     *
     * @param layoutManager The {@link GridLayoutManager GridLayoutManager} that the grid view is using.
     */
    public GridViewScrolledEvent(GridLayoutManager layoutManager) {
        super(Event.GRID_VIEW_SCROLLED);
        this.layoutManager = layoutManager;
    }

    public GridLayoutManager getLayoutManager() {
        return this.layoutManager;
    }
}
