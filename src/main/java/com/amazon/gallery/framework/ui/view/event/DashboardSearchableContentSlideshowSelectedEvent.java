package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

/**
 * An event that is triggered when a {@link SearchableContent SearchableContent}
 * slideshow is selected from the Dashboard.
 */
public class DashboardSearchableContentSlideshowSelectedEvent<T extends SearchableContent> extends SearchableContentSlideshowSelectedEvent {
    /**
     * Widens the parent event with the dashboard row that launched the slideshow. The event name
     * is DASHBOARD_SEARCHABLE_CONTENT_SLIDESHOW_SELECTED rather than the parent's default, so
     * listeners can tell the two apart by name alone.
     */
    public final DashboardRow.RowType originatingRowType;

    /**
     * Creates an event that is triggered when a {@link SearchableContent SearchableContent}
     * is selected from the Dashboard.
     *
     * @param originatingRowType The originating row type for the event.
     * @param searchableContent The {@link SearchableContent SearchableContent} in the slideshow.
     */
    public DashboardSearchableContentSlideshowSelectedEvent(DashboardRow.RowType originatingRowType, T searchableContent) {
        // Goes through the parent's two-argument constructor so the dashboard-specific name
        // replaces the default one.
        super(searchableContent, Event.DASHBOARD_SEARCHABLE_CONTENT_SLIDESHOW_SELECTED);
        this.originatingRowType = originatingRowType;
    }

    public DashboardRow.RowType getOriginatingRowType() {
        return this.originatingRowType;
    }
}
