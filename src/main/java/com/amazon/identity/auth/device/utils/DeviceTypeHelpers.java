package com.amazon.identity.auth.device.utils;

import android.content.Context;

import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.DeviceDataStoreException;

/**
 * Provide the device type the device is registered under
 */
public final class DeviceTypeHelpers {
    private static final String TAG = DeviceTypeHelpers.class.getName();
    private static final String DEVICE_TYPE_KEY = "DeviceType";

    private DeviceTypeHelpers() {
    }

    /**
     * @return the device type held in the device data store, or null when it holds none
     */
    public static String getCentralDeviceType(final Context context) {
        try {
            return DeviceDataStore.getInstance(context).getValue(DEVICE_TYPE_KEY);
        } catch (final DeviceDataStoreException e) {
            MAPLog.w(TAG, "Could not read the central device type: %s", e.getMessage());
            return null;
        }
    }
}
