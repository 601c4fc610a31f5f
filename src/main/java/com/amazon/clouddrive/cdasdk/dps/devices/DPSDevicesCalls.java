package com.amazon.clouddrive.cdasdk.dps.devices;

import io.reactivex.Single;

/**
 * Calls for devices in DPS
 */
public interface DPSDevicesCalls {
    /**
     * A call that returns the list of registered devices.
     */
    public Single<ListDevicesResponse> listDevices(ListDevicesRequest request);
}
