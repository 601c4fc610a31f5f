// Stand-in for the device's ambient (idle screen) service: this device offers no ambient mode.
package com.amazon.ambient.service;

import android.content.Context;

public final class AmbientManager {
    private static final AmbientManager INSTANCE = new AmbientManager();

    private AmbientManager() {
    }

    public static AmbientManager getAmbientManager(Context context) {
        return INSTANCE;
    }

    public boolean isAmbientSupported() {
        return false;
    }
}
