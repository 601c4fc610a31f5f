/*
 * The base focus event for the timeline. It carries its kind (year, month or name focus) and the
 * grid position where the focused entry starts; subclasses add the details for each kind.
 */
package com.amazon.bueller.photos.timeline;

public class TimelineEvent {
    public enum Event {
        YEAR_FOCUSED,
        MONTH_FOCUSED,
        NAME_FOCUSED
    }

    public final Event name;

    public final int posInGridView;

    public TimelineEvent(Event name, int posInGridView) {
        this.name = name;
        this.posInGridView = posInGridView;
    }

    public Event getName() {
        return name;
    }

    public int getPosInGridView() {
        return posInGridView;
    }
}
