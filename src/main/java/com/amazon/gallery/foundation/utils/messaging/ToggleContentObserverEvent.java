package com.amazon.gallery.foundation.utils.messaging;

/**
 * Turns the content observers of the views off while an action changes many items, and back on.
 */
public class ToggleContentObserverEvent {
    private final boolean enabled;

    public ToggleContentObserverEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
