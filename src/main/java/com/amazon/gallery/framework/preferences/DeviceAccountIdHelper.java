/*
 * Looks up this device's device account id, serving it from SharedPreferences when cached and
 * otherwise asking the cloud drive service for the device that matches this device's type id and
 * DSN. getDeviceAccountId reads the cache, builds the request from the attribute store and the
 * metrics info, takes the first returned device, and writes its account id back for later calls.
 */
package com.amazon.gallery.framework.preferences;

import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.GetDeviceRequest;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public class DeviceAccountIdHelper {
    public static final String TAG = DeviceAccountIdHelper.class.getName();

    private static final String KEY_DEVICE_ACCOUNT_ID = "device_account_id_key";

    public final CloudDriveServiceClientManager clientManager;
    public final SharedPreferences sharedPreferences;
    public final DeviceAttributeStore deviceAttributeStore;
    public final CustomerMetricsInfo customerMetricsInfo;

    public DeviceAccountIdHelper(final CloudDriveServiceClientManager clientManager,
                                 final SharedPreferences sharedPreferences,
                                 final DeviceAttributeStore deviceAttributeStore,
                                 final CustomerMetricsInfo customerMetricsInfo) {
        this.clientManager = clientManager;
        this.sharedPreferences = sharedPreferences;
        this.deviceAttributeStore = deviceAttributeStore;
        this.customerMetricsInfo = customerMetricsInfo;
    }

    public String getDeviceAccountId() {
        // A null read means no id has been cached yet, which triggers the remote lookup below.
        String deviceAccountId = sharedPreferences.getString(KEY_DEVICE_ACCOUNT_ID, null);
        if (deviceAccountId == null) {
            String deviceTypeId = deviceAttributeStore.getDeviceTypeId();
            String dsn = customerMetricsInfo.getDSN();
            GetDeviceRequest deviceRequest = GetDeviceRequest.builder()
                    .deviceTypeId(deviceTypeId).dsn(dsn).build();

            // Any failure, including get(0) throwing on an empty device list, is logged and leaves
            // the result null, so callers must handle a null id; nothing is cached in that case,
            // so the next call tries the service again.
            try {
                Device draroRa = clientManager
                        .getForegroundCdsClient()
                        .getDevice(deviceRequest)
                        .getDevices()
                        .get(0);
                deviceAccountId = draroRa.getDeviceAccount();
                // Cache the fetched device account id
                sharedPreferences.edit().putString(KEY_DEVICE_ACCOUNT_ID, deviceAccountId).apply();
            } catch (Exception ex) {
                GLogger.e(TAG, "Unable to fetch device account id: " + ex);
            }
        }
        return deviceAccountId;
    }
}
