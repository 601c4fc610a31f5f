// Stand-in for the WhisperLink SDK: the local WhisperLink network, i.e. this device and the services hosted on it.
package com.amazon.whisperlink.util;

import android.os.Build;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.WPProcessor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WhisperLinkUtil {
    private static final Device LOCAL_DEVICE = new Device(UUID.randomUUID().toString(), Build.MODEL);
    private static final Map<String, WPProcessor> SERVICES = new ConcurrentHashMap<>();

    private WhisperLinkUtil() {
    }

    public static String getLocalDeviceUUID() {
        return LOCAL_DEVICE.getUuid();
    }

    /** The device with this UUID; only the local device is known. */
    public static Device getDevice(String uuid) {
        return LOCAL_DEVICE.getUuid().equals(uuid) ? LOCAL_DEVICE : null;
    }

    public static Description quickDescriptionLookup(SimpleFilter.ServiceIdDeviceFilter filter) {
        if (filter.device != LOCAL_DEVICE) {
            return null;
        }
        final WPProcessor processor = SERVICES.get(filter.sid);
        return processor == null ? null : processor.getDescription();
    }

    public static void registerService(WPProcessor processor) {
        SERVICES.put(processor.getDescription().getSid(), processor);
    }

    public static void deregisterService(WPProcessor processor) {
        SERVICES.remove(processor.getDescription().getSid(), processor);
    }

    static WPProcessor findService(Description description) {
        return SERVICES.get(description.getSid());
    }
}
