/*
 * Supplies device attributes for uploads: a display name from a string resource, a device id
 * cached in private shared preferences, the hardware serial, and a fixed device type.
 * storeDeviceId and getCachedDeviceId use the same preferences file and key, so an id stored by
 * one is what the other returns later.
 */
package com.amazon.bueller.photos.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;

public class ElizaDeviceAttributeStore implements DeviceAttributeStore {
	private static final String TAG = ElizaDeviceAttributeStore.class.getSimpleName();
	protected final Context appContext;
	protected UserManager userManager;
	private boolean initialized = false;

	public ElizaDeviceAttributeStore(Context context, UserManager mgr) {
		this.appContext = context;
		this.userManager = mgr;
	}

	/**
	 * Not final, so subclasses can replace the resource-based name with one looked up elsewhere.
	 */
	@Override
	public String getDeviceName() {
		return getDefaultDeviceName();
	}

	@Override
	public final String getDefaultDeviceName() {
		return appContext.getString(R.string.adrive_gallery_common_cloud_camera_album_name);
	}

	@Override
	public final String getCachedDeviceId() {
		SharedPreferences preferences = appContext.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
		// Returns null until an id has been stored, so callers must handle a missing id.
		return preferences.getString("sennaDeviceIdKey", null);
	}

	@Override
	public final void storeDeviceId(String found_deviceId) {
		SharedPreferences settings = appContext.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// apply() writes to disk in the background but updates the in-memory preferences at once,
		// so an immediate getCachedDeviceId sees the new value.
		editor.putString("sennaDeviceIdKey", found_deviceId).apply();
	}

	@Override
	public final String getDeviceSerialNumber() {
		return Build.SERIAL;
	}

	@Override
	public final String getDeviceType() {
		// The same constant is returned on every device; a differing product name is only logged
		// as a warning.
		if (!"KINDLE".equals(Build.PRODUCT)) {
			GLogger.w(TAG, "getDeviceType()... returning:" + Build.PRODUCT);
		}
		return "KINDLE";
	}
}
