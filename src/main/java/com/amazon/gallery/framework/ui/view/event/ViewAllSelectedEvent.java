package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * An event that is triggered when the view all
 * option is selected for a {@link DashboardRow}
 *
 * @see DashboardRow
 */
public class ViewAllSelectedEvent extends ViewEvent {
    public final DashboardRow.RowType rowType;

    /**
     * An event that is triggered when the view all
     * option is selected for a {@link DashboardRow}
     *
     * @param rowType Row type of the dashboard which kicked off the event
     *
     * @see DashboardRow
     */
    public ViewAllSelectedEvent(DashboardRow.RowType rowType) {
        // Subclasses such as ThisDayViewAllEvent also carry this same name, since the name is
        // fixed here.
        super(Event.VIEW_ALL_SELECTED);
        this.rowType = rowType;
    }

    /**
     * Gets the rowType associated with View All request that triggered
     * this event.
     * @return the row type
     */
    public DashboardRow.RowType getRowType() {
        return rowType;
    }
}
