package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when remote configuration turned the app's cloud access on or off.
 */
public class AppAvailabilityChangedEvent {
    private final boolean appAvailable;

    public AppAvailabilityChangedEvent(boolean appAvailable) {
        this.appAvailable = appAvailable;
    }

    public boolean isAppAvailable() {
        return appAvailable;
    }
}
