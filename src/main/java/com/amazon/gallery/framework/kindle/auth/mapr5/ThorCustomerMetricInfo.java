/*
 * Supplies the identifiers that customer metrics report on tablets by overriding three getters of
 * the Kindle metrics info. The customer id comes from the authentication manager when one was
 * given. The serial number is read lazily from the MAP device data store and reused once a read
 * has produced it. The client id is looked up again on every call.
 */
package com.amazon.gallery.framework.kindle.auth.mapr5;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.metrics.customer.KindleCustomerMetricsInfo;
import com.amazon.gallery.thor.util.DeviceInfo;
import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.DeviceDataStoreException;

/**
 * Customer metrics facts on tablets: the device serial number from the MAP device data store, the
 * device type as client id, and the signed-in account as customer.
 */
public class ThorCustomerMetricInfo extends KindleCustomerMetricsInfo {
    private static final String TAG = ThorCustomerMetricInfo.class.getName();

    private final AuthenticationManager authenticationManager;
    /**
     * Null until a read succeeds; a failed or null read leaves it null, so the next call tries
     * again.
     */
    private String dsn;

    public ThorCustomerMetricInfo(Context context, AuthenticationManager authenticationManager) {
        super(context, null);
        this.authenticationManager = authenticationManager;
    }

    @Override
    public String getCustomerId() {
        // Falls back to the superclass only when no manager was passed in, not when the manager
        // returns null.
        return authenticationManager != null ? authenticationManager.getAccountId() : super.getCustomerId();
    }

    @Override
    public String getDSN() {
        if (dsn == null) {
            final DeviceDataStore deviceDataStore = DeviceDataStore.getInstance(context);
            // Without a store the method returns null and tries again on the next call.
            if (deviceDataStore != null) {
                try {
                    dsn = deviceDataStore.getValue("DeviceSerialNumber");
                } catch (DeviceDataStoreException e) {
                    // The failure is only logged and the method returns null; the next call
                    // retries the read.
                    GLogger.ex(TAG, "Could not read the device serial number", e);
                }
            }
        }
        return dsn;
    }

    @Override
    public String getClientId() {
        // Not cached, so every call asks DeviceInfo again.
        return DeviceInfo.getInstance().getEncryptedDeviceTypeId(context);
    }
}
