package com.amazon.gallery.framework.network.upload;

/**
 * What the services are told about this device.
 */
public interface DeviceAttributeStore {

    String getDeviceType();

    String getDeviceTypeId();

    String getDeviceSerialNumber();

    boolean deviceHasWAN();

    boolean isTablet();
}
