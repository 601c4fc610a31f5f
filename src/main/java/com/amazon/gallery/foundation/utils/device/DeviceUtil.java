package com.amazon.gallery.foundation.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of device the app runs on.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** A device with a large or extra large screen. */
    public static boolean isTablet(Context context) {
        final int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A device that the system counts as low on memory (a low-RAM device). */
    public static boolean isLowMemoryDevice(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
