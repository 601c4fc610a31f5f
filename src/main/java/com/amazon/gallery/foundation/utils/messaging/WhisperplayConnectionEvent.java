package com.amazon.gallery.foundation.utils.messaging;

/**
 * An event that carries whether a device is connected, and whether devices are available at all.
 */
public class WhisperplayConnectionEvent {
    /**
     * Whether any device to connect to is around.
     */
    public boolean devicesAvailable;

    /**
     * Defaults to false until a sender sets it.
     */
    public boolean deviceConnected;

    public WhisperplayConnectionEvent(boolean devicesAvailable, boolean deviceConnected) {
        this.devicesAvailable = devicesAvailable;
        this.deviceConnected = deviceConnected;
    }

    public boolean isDeviceConnected() {
        return deviceConnected;
    }
}
