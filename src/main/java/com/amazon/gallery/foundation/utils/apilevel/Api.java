/*
 * Static checks of the running device's platform API level against N, O and R, each true on that
 * release or any later one.
 */
package com.amazon.gallery.foundation.utils.apilevel;

import android.os.Build;

/**
 * Platform API level checks.
 */
public final class Api {
    private Api() {
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
