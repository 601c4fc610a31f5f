/*
 * Builds a JSON description of the device from the caller's type and serial, SHA-256 hex hashes of
 * the IMEI and MAC address, and an android_device_metadata sub-object filled from Build fields.
 * The two private helpers get their raw values through wrapper services of a
 * ServiceWrappingContext and return null on empty values or any exception, so a missing permission
 * or service never stops the build. Fields that come out null are left out of the JSON rather than
 * stored as JSON null. Only a JSONException while building turns the whole result into null.
 */
package com.amazon.identity.auth.device.metadata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.amazon.identity.auth.device.framework.ServiceWrappingContext;
import com.amazon.identity.auth.device.framework.TelephonyManagerWrapper;
import com.amazon.identity.auth.device.framework.WifiManagerWrapper;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.StringUtil;
import com.amazon.identity.platform.metric.MetricsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceMetadataCollector {

    /**
     * Log tag passed to MAPLog when building the JSON fails.
     */
    static final String TAG = DeviceMetadataCollector.class.getName();

    // don't allow instantiation of this final class
    private DeviceMetadataCollector() {

    }

    // checks for info about the current device
    public static JSONObject getDeviceMetadataJSON(Context context, String deviceType,
            String deviceSerial) {
        // The wrapping context is what answers the custom service names used by getIMEI and
        // getMACAddress with wrapper objects instead of platform managers.
        ServiceWrappingContext contextWrapper = ServiceWrappingContext.create(context);

        JSONObject deviceMetadataJSON = new JSONObject();
        JSONObject androidDeviceMetadataJSON = new JSONObject();

        try {
            // general information
            deviceMetadataJSON.put("device_type", deviceType);
            // With Android's JSONObject, put with a null value removes the key, so a null type or
            // serial leaves that key out instead of throwing.
            deviceMetadataJSON.put("device_serial", deviceSerial);

            // first fetch device wide unique information of SHA-256 hashed IMEI and MAC address
            deviceMetadataJSON.putOpt("mac_address",
                    getMACAddress(contextWrapper));
            // putOpt does nothing when the value is null, so an unavailable hash leaves no key at
            // all.
            deviceMetadataJSON.putOpt("imei",
                    getIMEI(contextWrapper));

            // android-platform information (can add more keys below)
            androidDeviceMetadataJSON.putOpt("manufacturer",
                    Build.MANUFACTURER);
            androidDeviceMetadataJSON.putOpt("model", Build.MODEL);
            androidDeviceMetadataJSON.putOpt("os", "Android");
            androidDeviceMetadataJSON.putOpt("os_version",
                    Integer.toString(Build.VERSION.SDK_INT));

            androidDeviceMetadataJSON.putOpt("id",
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID));

            // no guarantee that build's serial value can be retrieved, if pre-Gingerbread
            androidDeviceMetadataJSON.putOpt(
                    "build_serial",
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : null);

            androidDeviceMetadataJSON.putOpt("product", Build.PRODUCT);

            if (androidDeviceMetadataJSON.length() > 0) {
                deviceMetadataJSON.put("android_device_metadata",
                        androidDeviceMetadataJSON);
            }
        } catch (JSONException e) {
            // Reached only for JSONException; the helpers catch their own failures and never throw
            // into this block.
            MAPLog.e(TAG,
                    "An unexpected error occurred while building the device metadata JSONObject");
            // The counter tag carries the exception class, so here it reads
            // ExceptionType:org.json.JSONException.
            MetricsHelper.incrementCounter(
                    "MetadataCollection:UnexpectedException",
                    "ExceptionType:" + e.getClass().getName());

            // make a discrepancy between the lack of optional fields and unexpected errors
            deviceMetadataJSON = null;
        }

        // Null here means the build failed, while a non-null object with missing keys means some
        // optional values were not available.
        return deviceMetadataJSON;
    }

    // If Telephony manager can be fetched, return the device's hashed IMEI. Otherwise, null.
    @SuppressLint(value = { "ServiceCast" })
    private static String getIMEI(ServiceWrappingContext contextWrapper) {
        String imei = null;
        try {
            // If the service lookup returns null, getDeviceId throws NullPointerException, and a
            // wrong type throws ClassCastException; both fall to the generic catch below.
            final TelephonyManagerWrapper telephonyWrapper = (TelephonyManagerWrapper) contextWrapper
                    .getSystemService("sso_telephony_service");
            final String deviceId = telephonyWrapper.getDeviceId();

            // if not empty, hash the IMEI value
            imei = !TextUtils.isEmpty(deviceId) ? StringUtil.hashSHA256ToHex(deviceId) : null;
        } catch (SecurityException e) {

            // without manifest permission, parking this exception
        } catch (Exception e) {
            // Any failure other than a missing permission is counted by its class name, for
            // example ExceptionType:java.lang.NullPointerException.
            MetricsHelper.incrementCounter(
                    "IMEICollection:UnexpectedException",
                    "ExceptionType:" + e.getClass().getName());
            imei = null;
        }

        // Null when the ID is empty, permission is denied, or the lookup fails.
        return imei;
    }

    // If Wifi manager can be fetched, return the device's hashed MAC address. Otherwise, null.
    @SuppressLint(value = { "ServiceCast" })
    private static String getMACAddress(ServiceWrappingContext contextWrapper) {
        String macAddress = null;

        try {
            // Same lookup pattern as getIMEI, using the dcp_wifi service name and a
            // WifiManagerWrapper cast.
            final WifiManagerWrapper wifiWrapper = (WifiManagerWrapper) contextWrapper
                    .getSystemService("dcp_wifi");
            final String rawMacAddress = wifiWrapper.getMACAddress();

            // if not empty, hash the MAC Address value
            macAddress = !TextUtils.isEmpty(rawMacAddress) ? StringUtil.hashSHA256ToHex(rawMacAddress)
                    : null;
        } catch (SecurityException e) {

            // without manifest permission, parking this exception
        } catch (Exception e) {
            // Counted under a MAC-specific name, so IMEI and MAC failures can be told apart.
            MetricsHelper
                    .incrementCounter(
                            "MACAddressCollection:UnexpectedException",
                            "ExceptionType:" + e.getClass().getName());
            macAddress = null;
        }

        // Null when the address is empty, permission is denied, or the lookup fails; otherwise
        // only the hash is returned, never the raw address.
        return macAddress;
    }
}
