package com.amazon.gallery.framework.kindle;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera checks shared by the camera entries of menus, settings and the empty-content overlay.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** Whether the device has any camera, front, back or external. */
    public static boolean isCameraAvailable(final Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
