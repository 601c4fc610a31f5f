/*
 * The focus event for a year label. It carries the year, the row's position in the header list and
 * the grid position of the year's first month.
 */
package com.amazon.bueller.photos.timeline;

public class YearFocusedEvent extends TimelineEvent {

    public final int year;

    public final int posInHeaderView;

    public YearFocusedEvent(int year, int posInHeaderView, int posInGridView) {
        super(Event.YEAR_FOCUSED, posInGridView);
        this.year = year;
        this.posInHeaderView = posInHeaderView;
    }

    public int getYear() {
        return year;
    }

    public int getPosInHeaderView() {
        return posInHeaderView;
    }
}
