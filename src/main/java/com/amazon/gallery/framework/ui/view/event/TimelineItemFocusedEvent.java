package com.amazon.gallery.framework.ui.view.event;

/**
 * An event that is triggered when a timeline item in the view gets focused.
 */
public class TimelineItemFocusedEvent extends ViewEvent {
    /**
     * Index of the timeline item that received focus.
     */
    public final int position;

    /**
     * An event that is triggered when a timeline item in the view gets focused.
     *
     * @param position The position of the focused item.
     */
    public TimelineItemFocusedEvent(int position) {
        super(Event.TIMELINE_ITEM_FOCUSED);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
