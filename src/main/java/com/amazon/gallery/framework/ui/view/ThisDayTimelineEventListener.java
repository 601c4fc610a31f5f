package com.amazon.gallery.framework.ui.view;

/**
 * Timeline listener that also reports clicks and focus on year items.
 */
public interface ThisDayTimelineEventListener extends TimelineEventListener {
    void onThisDayYearClicked(int year);

    /**
     * Called when a year item is focused in the Timeline View.
     *
     * @param year The year corresponding to the item focused.
     */
    void onThisDayYearFocused(int year);
}
