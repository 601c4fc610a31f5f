package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * An event that is triggered when a {@link Tag Tag} slideshow
 * is selected from Dashboard.
 */
public class DashboardTagSlideshowSelectedEvent extends TagSlideshowSelectedEvent {
    /**
     * A listener matching on TAG_SELECTED or TAG_SLIDESHOW_SELECTED will not see this event,
     * because its name is DASHBOARD_TAG_SLIDESHOW_SELECTED. Matching on the type with instanceof
     * still catches it as a TagSelectedEvent.
     */
    public final DashboardRow.RowType originatingRowType;

    /**
     * Creates an event that is triggered when tag slideshow, from Dashboard, is selected.
     *
     * @param originatingRowType The originating row type for the event.
     * @param selectedTag The {@link Tag Tag} to view the slideshow.
     */
    public DashboardTagSlideshowSelectedEvent(DashboardRow.RowType originatingRowType, Tag selectedTag) {
        super(selectedTag, Event.DASHBOARD_TAG_SLIDESHOW_SELECTED);
        this.originatingRowType = originatingRowType;
    }

    public DashboardRow.RowType getOriginatingRowType() {
        return this.originatingRowType;
    }
}
