package com.amazon.identity.auth.device.framework;

import android.content.Context;

/**
 * Used to return the proper <code>SSODeviceInfo</code> instance.
 *
 */
public final class DeviceInfoHolder {
	private static SSODeviceInfo sDeviceInfo = null;

	private DeviceInfoHolder() {

	}

	/**
	 * Returns an instance of the object that implements the
	 * <code>SSODeviceInfo</code>.
	 *
	 * @return an instance of the object that implements the
	 *         <code>SSODeviceInfo</code>.
	 */
	public static synchronized SSODeviceInfo getInstance(final Context context) {
		// Created once from the first context passed; later calls return the same instance
		// whatever context they give.
		if (sDeviceInfo == null) {
			sDeviceInfo = new DraroRaInfo(context);
		}
		return sDeviceInfo;
	}

}
