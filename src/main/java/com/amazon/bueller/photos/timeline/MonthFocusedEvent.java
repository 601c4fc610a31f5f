/*
 * Timeline event for a focused month, carrying its grid position (passed to the base event), its
 * index inside the expanded year and the month value.
 */
package com.amazon.bueller.photos.timeline;

public class MonthFocusedEvent extends TimelineEvent {
    public final int posInExpandedView;
    public final int month;

    public MonthFocusedEvent(int posInGridView, int posInExpandedView, int month) {
        super(Event.MONTH_FOCUSED, posInGridView);

        this.posInExpandedView = posInExpandedView;
        this.month = month;
    }

    public int getPosInExpandedView() {
        return posInExpandedView;
    }

    public int getMonth() {
        return month;
    }
}
