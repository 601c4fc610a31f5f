/*
 * Reads the device serial from android.os.Build.SERIAL by reflection and caches it, so the lookup
 * runs at most once. getAmazonSerial returns the serial only when PlatformUtils.isDraroRa() holds,
 * and null otherwise.
 */
package com.amazon.identity.auth.device.utils;

import com.amazon.identity.auth.device.framework.Value;
import com.amazon.identity.platform.util.PlatformUtils;

import java.lang.reflect.Field;

public final class SerialNumber {
	private static Value<String> sSerial;
	private static final String TAG = SerialNumber.class.getName();
	
	private SerialNumber() {}
	
	/**
	 * @return amazon serial number, null on non-amazon devices
	 */
	public static synchronized String getAmazonSerial() {
		if (!PlatformUtils.isDraroRa()) {
			return null;
		}
		
		return getBuildSerial();
	}
	
	public static synchronized String getBuildSerial() {
		// sSerial stays non-null even when the lookup returned null, so a failed read is never
		// retried. Synchronization keeps concurrent callers from each running the lookup.
		if (sSerial == null) {
			sSerial = new Value<String>(retrieveBuildSerial());
		}
		
		return sSerial.getValue();
	}
	
    private static String retrieveBuildSerial() {
		// Each lookup failure is logged and ends in the null return below, rather than throwing.
		try {
			final Class<?> buildClass = Class.forName("android.os.Build");
			final Field serialField = buildClass.getField("SERIAL");
			return (String) serialField.get(null);
		} catch (final ClassNotFoundException e) {
			MAPLog.w(TAG, "Build class was not found on this build");
		} catch (final NoSuchFieldException e) {
			MAPLog.i(TAG, "Build.SERIAL is not supported on this API");
		} catch (final Exception e) {
			MAPLog.e(TAG, "An unexpected excpetion prevent us from reading the serial number", e);
		}
		
		return null;
    }
}
