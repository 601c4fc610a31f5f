package com.amazon.gallery.thor.device;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

/**
 * The app's device attributes: the device's store is made (and injected) on first use, as the app
 * component that injects it is still being built when this is provided.
 */
public class DeviceAttributeStoreWrapper implements DeviceAttributeStore {
    private final Context context;
    private ThorDeviceAttributeStore store;

    public DeviceAttributeStoreWrapper(final Context context) {
        this.context = context;
    }

    private synchronized DeviceAttributeStore getStore() {
        if (store == null) {
            store = new ThorDeviceAttributeStore(context);
            PhotosApplication.getAppComponent().inject(store);
        }
        return store;
    }

    @Override
    public String getDeviceType() {
        return getStore().getDeviceType();
    }

    @Override
    public String getDeviceTypeId() {
        return getStore().getDeviceTypeId();
    }

    @Override
    public String getDeviceSerialNumber() {
        return getStore().getDeviceSerialNumber();
    }

    @Override
    public boolean deviceHasWAN() {
        return getStore().deviceHasWAN();
    }

    @Override
    public boolean isTablet() {
        return getStore().isTablet();
    }
}
