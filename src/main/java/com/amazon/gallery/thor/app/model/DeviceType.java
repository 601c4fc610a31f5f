/*
 * Supported device kinds, each with small and large icon drawable ids; the DAO compares a device's
 * type string with FIRE_TV's name.
 */
package com.amazon.gallery.thor.app.model;

import com.amazon.bueller.photos.R;

public enum DeviceType {
    FIRE_TV(R.drawable.ftv_icon, R.drawable.ftv_icon_large),
    ECHO_SHOW(R.drawable.echo_show_icon, R.drawable.echo_show_icon_large),
    ECHO_SPOT(R.drawable.echo_spot_icon, R.drawable.echo_spot_icon_large);

    public final int smallIconResId;
    public final int largeIconResId;

    DeviceType(int smallIconResId, int largeIconResId) {
        this.smallIconResId = smallIconResId;
        this.largeIconResId = largeIconResId;
    }

    /**
     * Needs the exact, case-sensitive constant name; null or unknown text returns defaultValue
     * instead of throwing.
     */
    public static DeviceType valueOfOrDefault(String value, DeviceType defaultValue) {
        try {
            return DeviceType.valueOf(value);
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultValue;
        }
    }
}
