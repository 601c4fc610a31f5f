package com.amazon.gallery.framework.ui.view.event;

/**
 * An event triggered when the user has select the Options button on remote, meant to trigger options.
 */
public class OptionsSelectedEvent extends ViewEvent {

    /**
     * Creates an event triggered when the user has select the Options button on remote, meant to trigger options.
     */
    public OptionsSelectedEvent() {
        // Carries no payload; only the OPTIONS_SELECTED name is delivered.
        super(Event.OPTIONS_SELECTED);
    }
}
