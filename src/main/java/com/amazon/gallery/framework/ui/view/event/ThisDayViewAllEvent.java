package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * An event triggered when the view all option is selected for this day content.
 */
public class ThisDayViewAllEvent extends ViewAllSelectedEvent {
    /**
     * Starting time the view-all query will use, held as an int.
     */
    public final int timestamp;

    /**
     * Creates an event triggered when the view all option is selected for this day content.
     *
     * @param rowType The {@link DashboardRow.RowType RowType} that originated the view all request.
     * @param timestamp The starting timestamp the view will query for
     */
    public ThisDayViewAllEvent(DashboardRow.RowType rowType, int timestamp) {
        // Carries the VIEW_ALL_SELECTED name inherited from the parent, so listeners must use the
        // type to find the timestamp.
        super(rowType);
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
