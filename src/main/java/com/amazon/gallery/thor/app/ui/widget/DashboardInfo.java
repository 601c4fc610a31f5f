package com.amazon.gallery.thor.app.ui.widget;

/**
 * Interface to provide common information to each dashboard row
 */
public interface DashboardInfo {
    /**
     * True when the given row type is the first row shown in the dashboard.
     */
    boolean isFirstRow(DashboardRow.RowType rowType);
}
