package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * An event that is triggered when a DashboardRow is focused.
 */
public class DashboardRowFocusedEvent extends ViewEvent {
    /**
     * Position is final, but rowType is a public mutable field, so a listener can overwrite it
     * after the event is built.
     */
    public final int position;
    public DashboardRow.RowType rowType;

    /**
     * Creates an event that is triggered when a DashboardRow is focused.
     *
     * @param rowType The type of the row that was focused.
     * @param position The position of the row.
     */
    public DashboardRowFocusedEvent(DashboardRow.RowType rowType, int position) {
        super(Event.DASHBOARD_ROW_FOCUSED);
        this.rowType = rowType;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
    public DashboardRow.RowType getRowType() {
        return this.rowType;
    }
}
