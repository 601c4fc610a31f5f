/*
 * Places one month within a year's timeline by two positions. The first is its index among the
 * year's expanded month labels. The second is the grid index of its first item.
 */
package com.amazon.bueller.photos.timeline;

public class TimelineMonth {
    public final int month; // starting from 0

    /**
     * This is the index of the month's label in the year's expanded container, and
     * highlightMonthView uses it as the child index.
     */
    public final int posInExpandedView;
    public final int posInGridView;

    public TimelineMonth(int year, int month, int posInExpandedView, int posInGridView) {
        this.month = month;
        this.posInExpandedView = posInExpandedView;
        this.posInGridView = posInGridView;
    }

    public int getMonth() {
        return month;
    }

    public int getPosInExpandedView() {
        return posInExpandedView;
    }

    public int getPosInGridView() {
        return posInGridView;
    }
}
