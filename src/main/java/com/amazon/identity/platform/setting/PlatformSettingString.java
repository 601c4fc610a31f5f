/*
 * Supplies string settings, optionally scoped to a namespace, from DCP SettingString when the
 * once-computed availability flag is true, and otherwise from a fixed default. The two-argument
 * getInstance forwards with a null namespace. The three-argument form maps
 * PlatformSettingsNamespace onto the DCP SettingsNamespace before building the setting. Unlike the
 * numeric wrappers, getValue passes a null or empty DCP result straight back to the caller and
 * only logs it; the stored default is returned only when the DCP read throws.
 */
package com.amazon.identity.platform.setting;

import android.text.TextUtils;

import com.amazon.dcp.settings.SettingString;
import com.amazon.dcp.settings.SettingsNamespace;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.platform.util.PlatformUtils;

public abstract class PlatformSettingString {

    public abstract String getValue();

    private static final boolean DCP_SETTINGS_AVAILABLE = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingString");

    public static PlatformSettingString getInstance(final String key, final String defaultValue)
    {
        return getInstance(null, key, defaultValue);
    }

    public static PlatformSettingString getInstance(final PlatformSettingsNamespace namespace, final String key, final String defaultValue) {
        if (DCP_SETTINGS_AVAILABLE) {
            // A null namespace takes the key-only SettingString constructor; the non-DCP path
            // ignores the namespace entirely.
            return (namespace == null) ? new DCPSettingString(key, defaultValue) : new DCPSettingString(namespace, key, defaultValue);
        } else {
            return new FakeSettingString(key, defaultValue);
        }
    }

    public static final class FakeSettingString extends PlatformSettingString {

        private final String mKey;

        private final String mValue;

        private FakeSettingString(final String key, final String defaultValue) {
            mKey = key;
            mValue = defaultValue;
        }

        @Override
        public final String getValue() {
            return mValue;
        }
    }

    public static final class DCPSettingString extends PlatformSettingString {

        private static final String TAG = DCPSettingString.class.getName();

        private final SettingString mSettingString;

        private final String mDefaultValue;

        private final String mKey;

        private DCPSettingString(final String key, final String defaultValue) {
            mSettingString = new SettingString(key, defaultValue);
            mDefaultValue = defaultValue;
            mKey = key;
        }

        private DCPSettingString(final PlatformSettingsNamespace namespace, final String key, final String defaultValue) {
            final SettingsNamespace dcpNamespace;
            // Enum constants are compared by identity; DeviceGlobal and AppLocal map to their DCP
            // counterparts, and Default lands in the final branch.
            if (namespace == PlatformSettingsNamespace.DeviceGlobal) {
                dcpNamespace = SettingsNamespace.DeviceGlobal;
            }
            else if (namespace == PlatformSettingsNamespace.AppLocal) {
                dcpNamespace = SettingsNamespace.AppLocal;
            }
            else {
                dcpNamespace = SettingsNamespace.Default;
            }
            mSettingString = new SettingString(dcpNamespace, key, defaultValue);
            mDefaultValue = defaultValue;
            mKey = key;
        }

        @Override
        public final String getValue() {
            try {
                final String res = mSettingString.getValue();
                // A null or empty result is only logged at debug level with its key, then returned
                // as is rather than replaced with mDefaultValue.
                if (TextUtils.isEmpty(res)) {
                    MAPLog.d(TAG, "DCP returned null or empty string for key: " + mKey);
                }
                return res;
            }
            catch (Exception e) {
                MAPLog.e(TAG, "DCP Settings throws exceptions. Returning default value.", e);
                return mDefaultValue;
            }
        }
    }

    /**
     * Platform-side mirror of the DCP namespaces, letting callers name a scope without DCP types;
     * each constant is translated to its DCP counterpart in the namespaced DCPSettingString
     * constructor.
     */
    public enum PlatformSettingsNamespace {
        DeviceGlobal,
        AppLocal,
        Default,
    }
}
