package com.amazon.bueller.photos.whisperPlay;

/**
 * This class is used to keep the information about the possessor device
 */
public final class DeviceInformation {
    public final String deviceId;
    final String deviceName;

    public DeviceInformation(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
