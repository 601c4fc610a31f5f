/*
 * Works out the hardware model once, from the device serial, when the singleton is built, and
 * answers performance, memory and pairing-timeout questions from that fixed value. init separately
 * passes the application context to SettingsCache and fetches the central device type id.
 */
package com.amazon.tv.config;

import android.content.Context;
import android.os.Build;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.identity.auth.device.utils.DeviceTypeHelpers;

/**
 * This class provides fundamental device info
 */
public class DeviceInfo {

    public enum DeviceType {
        DEVICE_148(0x94),
        BUELLER(0x90);

        private final int mId;

        private DeviceType(int id) {
            mId = id;
        }
    }

    private static final String TAG = DeviceInfo.class.getSimpleName();

    private static final DeviceInfo sInstance = new DeviceInfo();

    private final DeviceType mDeviceType;
    private String mEncryptedDeviceTypeId;

    private DeviceInfo() {
        mEncryptedDeviceTypeId = null;

        /* The device type id is encoded in the third and fourth hex digits of the serial */
        int level;
        try {
            level = Integer.parseInt(Build.SERIAL.substring(2, 4), 16);
        } catch (RuntimeException e) {
            level = -1;
        }
        // Characters 2 and 3 of the serial are parsed as hex. A serial shorter than four
        // characters, or with non-hex digits there, matches no constant and falls back to
        // BUELLER. A pair such as "90" gives 0x90 and matches BUELLER;
        // a pair that matches no constant also falls back to BUELLER.
        DeviceType deviceType = DeviceType.BUELLER;
        for (DeviceType candidate : DeviceType.values()) {
            if (candidate.mId == level) {
                deviceType = candidate;
                break;
            }
        }

        mDeviceType = deviceType;
    }

    public static DeviceInfo getInstance() {
        return sInstance;
    }

    public final void init(Context context) {
        // The application context is passed on rather than the given one, so the caller's context,
        // such as an Activity, is not the one stored.
        SettingsCache.setContext(context.getApplicationContext());

        mEncryptedDeviceTypeId = DeviceTypeHelpers.getCentralDeviceType(context);
    }

    public final boolean isLowPerformance() {
        return mDeviceType == DeviceType.DEVICE_148;
    }

    public final boolean isLowMemory() {
        switch (mDeviceType) {
            case DEVICE_148:
                /* Treat DEVICE_148 as low-memory */
                return true;
            default:
                /* Treat all other hardware as not low-memory */
                return false;
        }
    }

    public final DeviceType getDeviceType() {
        return mDeviceType;
    }

    /**
     * The device pairing timeout is defined in seconds units. this method provide a specific device
     * timeout that otherwise defaults to 5 seconds.
     * 
     * @return The pairing duration timeout.
     */
    public final int getPairingTimeout() {
        switch (mDeviceType) {
            case DEVICE_148:
                return 10;
            default:
                return 5;
        }
    }
}
