package com.amazon.gallery.framework.ui.view.event;

/**
 * Event to notify listeners that a view has had its back button triggered. This is an optional event and does not capture or
 * absorb the actual back button event. If a listener wants to do more than just be notified it should capture the event.
 */
public class BackPressedEvent extends ViewEvent {
    /**
     * Carries no payload, so a listener can only tell it apart from other events by its
     * BACK_PRESSED name.
     */
    public BackPressedEvent() {
        super(Event.BACK_PRESSED);
    }
}
