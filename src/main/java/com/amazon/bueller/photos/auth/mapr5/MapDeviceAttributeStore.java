/*
 * Looks up the device name for the current user account in the identity library's customer
 * attribute store. The first value retrieved is cached in a field, so later calls skip the lookup.
 * Without a user manager or an account, it returns null instead of the parent's resource-based
 * default name.
 */
package com.amazon.bueller.photos.auth.mapr5;

import android.content.Context;
import android.os.Bundle;

import com.amazon.bueller.photos.auth.ElizaDeviceAttributeStore;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;
import com.amazon.identity.auth.device.api.MAPFuture;

import java.util.concurrent.ExecutionException;

public class MapDeviceAttributeStore extends ElizaDeviceAttributeStore {
	private static final String TAG = MapDeviceAttributeStore.class.getName();
	private String deviceName = null;

	public MapDeviceAttributeStore(Context context, UserManager mgr) {
		super(context, mgr);
	}

	@Override
	public final String getDeviceName() {
		String name;

		if (userManager != null && userManager.getAccount() != null) {
			// The cache stays null both before the first lookup and after a failed one, so a
			// failure is retried on the next call.
			if (deviceName != null) {
				name = deviceName;
			} else {
				MAPFuture<Bundle> attr = CustomerAttributeStore.getInstance(appContext)
						.getAttribute(userManager.getAccount(),
								"com.amazon.dcp.sso.property.devicename", null, null);
				try {
					// get() blocks the calling thread until the asynchronous attribute request
					// completes or fails.
					deviceName = CustomerAttributeStore.getValueOrAttributeDefault(attr.get());
				} catch (MAPCallbackErrorException ce) {
					GLogger.e(TAG, "Error calling MAPAttirbuteStore:  " + ce.getMessage(), ce);
				} catch (InterruptedException ie) {
					GLogger.e(TAG, "Error calling MAPAttirbuteStore:  " + ie.getMessage(), ie);
				} catch (ExecutionException ee) {
					GLogger.e(TAG, "Error calling MAPAttirbuteStore:  " + ee.getMessage(), ee);
				}
				// After any of the logged failures, deviceName is still null, so null is returned.
				name = deviceName;
			}
		} else {
			TAG.getClass();
			name = null;
		}
		return name;
	}
}
