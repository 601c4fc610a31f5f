/*
 * Identifies the device model by reading the "DeviceType" value from DeviceDataStore and matching
 * it against the ids held in DeviceType, each of which carries a smooth-scrolling flag. One shared
 * instance caches both the raw value and the matched type in fields. The raw read is retried until
 * it yields a non-null value, but the matched type is fixed by the first getDeviceType call.
 */
package com.amazon.gallery.thor.util;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.DeviceDataStoreException;

public class DeviceInfo {
    public static final String TAG = DeviceInfo.class.getSimpleName();

    public static final DeviceInfo sInstance = new DeviceInfo();

    public String mEncryptedDeviceType;

    public DeviceType mDeviceType;

    public enum DeviceType {
        SLOANE("A12GXV8XMS007S", true),
        BUELLER("A2E0SNTXJVT7WK", true),
        DEVICE_753("A1F8D55J0FWDTN", true),
        UNKNOWN("", false); // default value for anything that hasn't been added

        public final String mDeviceId;

        public final boolean mSupportsSmoothScrolling;

        private DeviceType(final String deviceId, final boolean supportsSmoothScrolling) {
            this.mDeviceId = deviceId;
            this.mSupportsSmoothScrolling = supportsSmoothScrolling;
        }

        public boolean supportsSmoothScrolling() {
            return this.mSupportsSmoothScrolling;
        }

        /**
         * Scans the constants in declaration order and returns the first whose id equals the
         * input; a null or unmatched input yields UNKNOWN.
         */
        public static DeviceType getDeviceTypeForId(final String inputDeviceId) {
            for (DeviceType id : DeviceType.values()) {
                if (id.mDeviceId.equals(inputDeviceId)) {
                    return id;
                }
            }
            return UNKNOWN;
        }
    }

    public static DeviceInfo getInstance() {
        return sInstance;
    }

    public DeviceType getDeviceType(final Context context) {
        if (mDeviceType == null) {
            // A failed read gives null, which maps to UNKNOWN, and that result is cached, so later
            // calls do not retry the store even though getEncryptedDeviceTypeId would.
            mDeviceType = DeviceType.getDeviceTypeForId(getEncryptedDeviceTypeId(context));
        }
        return mDeviceType;
    }

    public final String getEncryptedDeviceTypeId(final Context context) {
        // Only a non-null value is cached. After an exception, a missing store or a null value the
        // field stays null, and the next call reads the store again.
        if (mEncryptedDeviceType == null) {
            final DeviceDataStore deviceDataStore = DeviceDataStore.getInstance(context);
            if (deviceDataStore != null) {
                try {
                    mEncryptedDeviceType = deviceDataStore.getValue("DeviceType");
                } catch (final DeviceDataStoreException e) {
                    GLogger.ex(TAG, "Error occurred in retrieving encrypted device id.", e);
                }
            } else {
                GLogger.e(TAG, "Could not get DeviceDataStore.");
            }
        }
        return mEncryptedDeviceType;
    }
}
