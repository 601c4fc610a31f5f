package com.amazon.gallery.framework.ui.view;

import com.amazon.bueller.photos.timeline.TimelineEvent;

public interface TimelineEventListener {

    /**
     * Called when an item in the Timeline View is clicked.
     */
    void onTimelineItemClicked();

    /**
     * Called when an item is focused in the Timeline View.
     *
     * @param event The event corresponding to the item focused.
     */
    void onTimelineItemFocused(TimelineEvent event);

    /**
     * Reports the month and year of the item now highlighted in the timeline.
     */
    void onHighlightedMonthItemChanged(int month, int year);

    void onHighlightedYearItemChanged(int year);
}
