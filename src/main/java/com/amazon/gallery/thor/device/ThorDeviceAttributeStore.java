/*
 * Reports this device's type name, encrypted type id and serial number to the upload framework's
 * base store. The first two come from the DeviceInfo singleton and the serial from the identity
 * library's DeviceDataStore.
 */
package com.amazon.gallery.thor.device;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.upload.AbstractDeviceAttributeStore;
import com.amazon.gallery.thor.util.DeviceInfo;
import com.amazon.identity.auth.device.api.DeviceDataStore;
import com.amazon.identity.auth.device.api.DeviceDataStoreException;

import javax.inject.Inject;

/**
 * This device as the platform's device data describes it: its device type (id) and serial
 * number.
 */
public class ThorDeviceAttributeStore extends AbstractDeviceAttributeStore {
    private static final String TAG = ThorDeviceAttributeStore.class.getName();

    @Inject
    public AuthenticationManager authenticationManager;

    public ThorDeviceAttributeStore(final Context context) {
        super(context);
    }

    @Override
    public String getDeviceType() {
        // The result is the enum constant's name, so renaming a constant changes the reported
        // string.
        return DeviceInfo.getInstance().getDeviceType(appContext).name();
    }

    @Override
    public String getDeviceTypeId() {
        // Uses the same DeviceInfo singleton with the base class's appContext and passes the value
        // on exactly as DeviceInfo returns it.
        return DeviceInfo.getInstance().getEncryptedDeviceTypeId(appContext);
    }

    /**
     * @return the serial number, or null when the device data has none
     */
    @Override
    public String getDeviceSerialNumber() {
        try {
            return DeviceDataStore.getInstance(appContext).getValue("DeviceSerialNumber");
        } catch (final DeviceDataStoreException e) {
            GLogger.ex(TAG, "Could not read the device serial number", e);
            return null;
        }
    }
}
