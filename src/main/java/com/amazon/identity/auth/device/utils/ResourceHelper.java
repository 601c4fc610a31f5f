package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads optional resources of the app that hosts the identity code, by name.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The app's string resource of that name, or the default when the app has none. */
    public static String getStringOrDefault(Context context, String resourceName, String defaultValue) {
        final Resources resources = context.getResources();
        final int id = resources.getIdentifier(resourceName, "string", context.getPackageName());
        if (id == 0) {
            return defaultValue;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
}
