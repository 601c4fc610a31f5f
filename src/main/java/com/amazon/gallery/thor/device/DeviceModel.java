package com.amazon.gallery.thor.device;

/**
 * Device codenames (android.os.Build.DEVICE) of device models with particular features.
 */
public final class DeviceModel {

    /**
     * Fire tablets whose camera offers "best shot"; sorted, as it is binary-searched. No codename
     * of such a tablet is known to this build, so the list is empty and the feature stays off.
     */
    public static final String[] BEST_SHOT_DEVICES = {};

    private DeviceModel() {
    }
}
