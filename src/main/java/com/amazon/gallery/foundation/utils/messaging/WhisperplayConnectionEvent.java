package com.amazon.gallery.foundation.utils.messaging;

/**
 * An event that carries whether a device is connected.
 */
public class WhisperplayConnectionEvent {
    /**
     * Defaults to false until a sender sets it.
     */
    public boolean deviceConnected;

    public boolean isDeviceConnected() {
        return deviceConnected;
    }
}
