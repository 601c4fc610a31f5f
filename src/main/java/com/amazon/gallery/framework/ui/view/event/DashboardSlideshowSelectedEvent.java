/*
 * Slideshow-selection event raised from the dashboard, which also records the row type the
 * selection came from.
 */
package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

public class DashboardSlideshowSelectedEvent extends SlideshowSelectedEvent {
    public final DashboardRow.RowType originatingRowType;

    public DashboardSlideshowSelectedEvent(DashboardRow.RowType originatingRowType, int tappedIndex) {
        // The tapped index goes to the parent class under the dashboard-specific name instead of
        // the generic slideshow one.
        super(tappedIndex, Event.DASHBOARD_SLIDESHOW_SELECTED);
        this.originatingRowType = originatingRowType;
    }

    public DashboardRow.RowType getOriginatingRowType() {
        return this.originatingRowType;
    }
}
