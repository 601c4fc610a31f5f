/*
 * A payload-free event that signals a timeline item click.
 */
package com.amazon.gallery.framework.ui.view.event;

public class TimelineItemClickedEvent extends ViewEvent {
    public TimelineItemClickedEvent() {
        super(Event.TIMELINE_ITEM_CLICKED);
    }
}
