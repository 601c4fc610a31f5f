// Stand-in for the MAP identity SDK: the device's registered account, by directed id, kept in its device data
// ("map_device_data", under "DirectedId"); none until the device's setup or the platform's sign-in registers one.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class MAPAccountManager {
    static final String KEY_ACCOUNT = "DirectedId";

    private final Context context;

    public MAPAccountManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The registered account's directed id, or null when none is registered. */
    public String getAccount() {
        return context.getSharedPreferences(DeviceDataStore.PREFS, Context.MODE_PRIVATE).getString(KEY_ACCOUNT, null);
    }

    public boolean isDeviceRegistered() {
        return getAccount() != null;
    }
}
