// Stand-in for the MAP identity SDK: what platform the app runs on.
package com.amazon.identity.platform.util;

import android.content.Context;
import android.os.Build;

public final class PlatformUtils {
    private PlatformUtils() {
    }

    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className, false, PlatformUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** True on the maker's own devices. */
    public static boolean isDraroRa() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True on the first-generation "otter" tablet. */
    public static boolean isOtter(Context context) {
        return isDraroRa() && "otter".equalsIgnoreCase(Build.DEVICE);
    }
}
