// Stand-in for the WhisperLink SDK: a device on the local WhisperLink network, by UUID.
package com.amazon.whisperlink.service;

public class Device {
    private final String uuid;
    private final String friendlyName;

    public Device(String uuid, String friendlyName) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
