package com.amazon.gallery.framework.kindle.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.WindowManager;

/**
 * Lets a screen show over the lock screen while the device is locked (the gallery opened from the
 * camera on the lock screen), and takes that back when the screen goes.
 */
public class KindleKeyguardHelper {
    public final Activity activity;
    public boolean keyguardFlagSet;

    public KindleKeyguardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the screen over the lock screen when the keyguard is up; does nothing otherwise.
     */
    public void enableKeyguardFlag() {
        final KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            keyguardFlagSet = true;
        }
    }

    /**
     * Clears the flag set by {@link #enableKeyguardFlag()}, if it was set.
     */
    public void clearKeyguardFlag() {
        if (keyguardFlagSet) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            keyguardFlagSet = false;
        }
    }
}
