package com.amazon.gallery.framework.ui.view.event;

/**
 * An event that is triggered when the this day view has started its content load with the provided time stamp.
 */
public class ThisDayContentLoadStartedEvent extends ViewEvent {
    /**
     * Kept as an int, so the unit and range are whatever the view producing it uses.
     */
    public final int timestamp;

    /**
     * An event that is triggered when the this day view has started its content load with the provided time stamp.
     *
     * @param timestamp The starting time of query of this day
     */
    public ThisDayContentLoadStartedEvent(int timestamp) {
        super(Event.THIS_DAY_CONTENT_LOAD_STARTED);
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return this.timestamp;
    }
}
