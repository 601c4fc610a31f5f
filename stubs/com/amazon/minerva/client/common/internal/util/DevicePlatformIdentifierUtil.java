// Stand-in for the Minerva metrics client: tells the maker's own OS from plain Android.
package com.amazon.minerva.client.common.internal.util;

import android.os.Build;

public final class DevicePlatformIdentifierUtil {
    private static final DevicePlatformIdentifierUtil INSTANCE = new DevicePlatformIdentifierUtil();

    private DevicePlatformIdentifierUtil() {
    }

    public static DevicePlatformIdentifierUtil getInstance() {
        return INSTANCE;
    }

    public boolean isDevicePlatformFireOS() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
