/*
 * Exposes a preferred-marketplace lookup that reads the user's location through the shared static
 * instance, which has to be set before that call.
 */
package com.amazon.tv.util;

import java.util.Locale;

public class UserLocationManager {
    public static UserLocationManager sInstance;

    static {
        // Resolves the default (US) country code.
        Locale.US.getCountry();
    }

    public static String getPreferredMarketplace() {
        sInstance.getUserLocation();
        throw null;
    }

    public UserLocation getUserLocation() {
        throw null;
    }
}
