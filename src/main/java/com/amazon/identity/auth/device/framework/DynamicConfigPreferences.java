/*
 * Reads dynamic configuration values from platform settings. Each getter builds a typed setting
 * object for the key, waits for the shared PlatformSettingsCache's initial sync, then returns that
 * setting's value. String lookups pass null as the default, while the numeric getters forward the
 * caller's default.
 */
package com.amazon.identity.auth.device.framework;

import com.DraroRa.Identity.Common.DynamicConfigurationStorage;
import com.amazon.identity.platform.setting.PlatformSettingInteger;
import com.amazon.identity.platform.setting.PlatformSettingLong;
import com.amazon.identity.platform.setting.PlatformSettingString;
import com.amazon.identity.platform.setting.PlatformSettingsCache;

import java.util.regex.Pattern;

public class DynamicConfigPreferences extends DynamicConfigurationStorage {

	private static final Pattern NAMESPACE_KEY_PATTERN= Pattern.compile("^([^/]+)/([^/]+)$");
	
	/* (non-Javadoc)
	 * @see com.DraroRa.Identity.Common.DynamicConfigurationStorage#getString(java.lang.String)
	 */
	@Override
	public String getString(String key) {
		// Null is the default here because getString takes no default argument.
		PlatformSettingString platformSetting = PlatformSettingString.getInstance(key, null);
		// The wait comes before getValue so the value is read only after the first settings sync.
		PlatformSettingsCache.getInstance().waitForInitialSync();
		return platformSetting.getValue();
	}

	/* (non-Javadoc)
	 * @see com.DraroRa.Identity.Common.DynamicConfigurationStorage#getNum(java.lang.String, int)
	 */
	@Override
	public int getNum(String key, int defaultValue) {
		PlatformSettingInteger platformSetting = PlatformSettingInteger.getInstance(key, defaultValue);
		PlatformSettingsCache.getInstance().waitForInitialSync();
		return platformSetting.getValue();
	}

	/**
	 * Returns the long setting for the key, waiting for the initial settings sync.
	 */
	public long getLong(String key, long defaultValue) {
		// Mirrors getNum for long values.
		PlatformSettingLong platformSetting = PlatformSettingLong.getInstance(key, defaultValue);
		PlatformSettingsCache.getInstance().waitForInitialSync();
		return platformSetting.getValue();
	}
	
}
