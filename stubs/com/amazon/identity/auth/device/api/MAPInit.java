// Stand-in for the MAP identity SDK: start-up. The device's account is registered by its setup or by the platform's
// sign-in (MAPAccountManager keeps it in the device data), never here, so start-up has nothing to do.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public final class MAPInit {
    private static MAPInit instance;

    private MAPInit() {
    }

    public static synchronized MAPInit getInstance(Context context) {
        if (instance == null) {
            instance = new MAPInit();
        }
        return instance;
    }

    public void initialize() {
    }
}
