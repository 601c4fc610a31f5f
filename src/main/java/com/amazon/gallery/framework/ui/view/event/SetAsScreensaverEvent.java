package com.amazon.gallery.framework.ui.view.event;

/**
 * Event with no payload, raised when the user chooses the set-as-screensaver action.
 */
public class SetAsScreensaverEvent extends ViewEvent {

    /**
     * Creates en event triggered when the user selects the Set As Screensaver icon in the action bar.
     */
    public SetAsScreensaverEvent() {
        super(Event.SET_AS_SCREENSAVER_CLICKED);
    }
}
