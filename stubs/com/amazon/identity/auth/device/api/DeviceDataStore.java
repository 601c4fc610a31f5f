// Stand-in for the MAP identity SDK: device data values, stored in the app's preferences file "map_device_data".
package com.amazon.identity.auth.device.api;

import android.content.Context;

public final class DeviceDataStore {
    static final String PREFS = "map_device_data";

    private static DeviceDataStore instance;

    private final Context context;

    private DeviceDataStore(Context context) {
        this.context = context;
    }

    public static synchronized DeviceDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceDataStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getValue(String key) throws DeviceDataStoreException {
        final String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            throw new DeviceDataStoreException("No device data for " + key);
        }
        return value;
    }
}
