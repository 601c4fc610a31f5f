// Stand-in for the WhisperLink SDK: filters for looking up services.
package com.amazon.whisperlink.util;

import com.amazon.whisperlink.service.Device;

public final class SimpleFilter {
    private SimpleFilter() {
    }

    /** The service with this id on this device. */
    public static final class ServiceIdDeviceFilter {
        final String sid;
        final Device device;

        public ServiceIdDeviceFilter(String sid, Device device) {
            this.sid = sid;
            this.device = device;
        }
    }
}
