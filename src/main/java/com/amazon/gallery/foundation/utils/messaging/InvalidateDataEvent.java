package com.amazon.gallery.foundation.utils.messaging;

/**
 * Tells the views that their data changed and must be read again. A hard reset starts them over.
 */
public class InvalidateDataEvent {
    private final boolean hardReset;

    public InvalidateDataEvent() {
        this.hardReset = false;
    }

    public InvalidateDataEvent(boolean hardReset) {
        this.hardReset = hardReset;
    }

    public boolean isHardReset() {
        return hardReset;
    }
}
