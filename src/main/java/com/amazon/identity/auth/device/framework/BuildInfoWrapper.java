package com.amazon.identity.auth.device.framework;

import com.amazon.identity.auth.device.utils.BuildInfo;

/**
 * Instance wrapper over the static BuildInfo calls, so callers can be handed a replaceable object
 * instead of static methods.
 */
public class BuildInfoWrapper {
	/**
	 * Returns the current Android API level of the device.
	 * @return Android API level of the device.
	 */
	public int getApiLevel() {
		return BuildInfo.getApiLevel();
	}

	/**
	 * Returns the current Android OS version of the device.
	 * @return Android OS version of the device.
	 */
	public int getVersion() {
		return BuildInfo.getVersion();
	}

	/**
	 * Returns the current MAP SW version of the device.
	 * @return MAP SW version of the device.
	 */
	public int getMapSWVersion() {
		// The MAP SW version is derived from the API level and OS version read through this
		// object's own getters.
		return BuildInfo.getMapSWVerison(getApiLevel(), getVersion());
	}
}
