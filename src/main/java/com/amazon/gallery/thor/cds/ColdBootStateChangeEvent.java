package com.amazon.gallery.thor.cds;

/**
 * Published on the global bus when the cold boot service changes state (one of its STATE_
 * constants).
 */
public class ColdBootStateChangeEvent {
    private final int state;

    public ColdBootStateChangeEvent(final int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
