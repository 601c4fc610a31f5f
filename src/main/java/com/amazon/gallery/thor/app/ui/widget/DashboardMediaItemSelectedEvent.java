package com.amazon.gallery.thor.app.ui.widget;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

/**
 * A type of {@link MediaItemSelectedEvent} used when a {@link MediaItem} is
 * selected from the Dashboard.
 *
 * Tracks where in DashboardView the intended MediaItem resides by
 * storing the {@link DashboardRow.RowType} that the MediaItem was selected from.
 */
public class DashboardMediaItemSelectedEvent extends MediaItemSelectedEvent {
    /**
     * Row the item was picked from, so the receiver can locate the item within that row; null if
     * the caller passed null.
     */
    public final DashboardRow.RowType originatingRowType;

    public DashboardMediaItemSelectedEvent(DashboardRow.RowType originatingRow, MediaItem selectedItem,
                                           int indexOfItem) {
        // indexOfItem is the item's position within the originating row, not within the whole
        // dashboard.
        super(selectedItem, indexOfItem, ViewEvent.Event.DASHBOARD_MEDIA_ITEM_SELECTED);
        this.originatingRowType = originatingRow;
    }

    public DashboardRow.RowType getOriginatingRowType() {
        return this.originatingRowType;
    }
}
