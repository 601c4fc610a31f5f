/*
 * Captures device traits when a store is constructed: whether a mobile network exists and whether
 * the device is a tablet. Both are kept in static fields that the getters return. Because the
 * fields are static, every instance reports the values from the most recently constructed store.
 */
package com.amazon.gallery.framework.network.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazon.gallery.foundation.utils.device.DeviceUtil;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;

/**
 *  Common DeviceAttributeStore implementation used by child classes.
 */
public abstract class AbstractDeviceAttributeStore implements DeviceAttributeStore {

    public final Context appContext;

    // set each time a store is constructed
    public static boolean isTablet;
    public static boolean deviceHasWAN;

    public AbstractDeviceAttributeStore(final Context context) {
        this.appContext = context;
        // Initialize fields.
        CustomerAttributeStore.getInstance(context);
        final ConnectivityManager connectivityManager =
            (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // WAN counts as present only when mobile network info exists and its state is known.
        deviceHasWAN = info != null && info.getState() != NetworkInfo.State.UNKNOWN;
        isTablet = DeviceUtil.isTablet(context);
    }

    @Override
    public boolean deviceHasWAN() {
        return deviceHasWAN;
    }

    @Override
    public boolean isTablet() {
        return isTablet;
    }
}
