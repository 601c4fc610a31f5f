package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * WIFI related utilities
 */
public final class WifiUtils {
    private static final String TAG = WifiUtils.class.getName();

    private WifiUtils() {
    }

    /**
     * Checks if WIFI is connected
     * 
     * @param context
     *            the context to resolve WIFI information with
     * @return true if connected, false otherwise
     */
    public static boolean isWifiConnected(final Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (network == null) {
            // Not sure how this will ever happen since this is a stock Android API, but we have to
            // account for it.
            MAPLog.e(TAG, "Failed to retrieve a NetworkInfo object for WIFI");
            return false;
        }

        return network.isConnected();
    }

    /**
     * Get a radio ID from wifi info
     * 
     * @param context
     *            the context to resolve WIFI information with
     * @return the identifier
     */
    public static String getRadioId(final Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            MAPLog.e(TAG, "Failed to retrieve the wifi manager");
            return null;
        }

        WifiInfo info = wifiMgr.getConnectionInfo();
        if (info == null) {
            MAPLog.e(TAG, "Failed to retrieve the wifi info");
            return null;
        }

        String macAddress = info.getMacAddress();
        if (macAddress == null) {
            MAPLog.e(TAG, "Failed to retrieve the mac address");
            return null;
        }

        return macAddress.replace(":", "");
    }
}
