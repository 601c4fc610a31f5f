/*
 * Hands out boolean settings backed by DCP SettingBoolean when the availability flag is true, and
 * otherwise by a local implementation that always answers false. Callers get an instance from
 * getInstance and only call getValue, so they never touch the DCP type directly.
 */
package com.amazon.identity.platform.setting;

import com.amazon.dcp.settings.SettingBoolean;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.platform.util.PlatformUtils;

public abstract class PlatformSettingBoolean {

    public abstract boolean getValue();

    /**
     * Evaluated once at class initialization, so every later getInstance call picks the same
     * implementation for the life of the process.
     */
    private static final boolean DCP_SETTINGS_AVAILABLE = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingBoolean");

    public static PlatformSettingBoolean getInstance(final String key)
    {
        if (DCP_SETTINGS_AVAILABLE) {
            return new DCPSettingBoolean(key);
        } else {
            return new FakeSettingBoolean(key);
        }
    }

    public static final class FakeSettingBoolean extends PlatformSettingBoolean {

        private final String mKey;

        private final boolean mValue;

        /**
         * The key is kept but plays no part in the answer: getValue returns false for any key.
         */
        private FakeSettingBoolean(final String key) {
            mKey = key;
            mValue = false;
        }

        @Override
        public final boolean getValue() {
            return mValue;
        }
    }

    public static final class DCPSettingBoolean extends PlatformSettingBoolean {
        private static final String TAG = DCPSettingBoolean.class.getName();

        private final SettingBoolean mSettingBoolean;

        private final boolean mDefaultValue;

        private DCPSettingBoolean(final String key) {
            mSettingBoolean = new SettingBoolean(key);
            mDefaultValue = false;
        }


        @Override
        public final boolean getValue() {

            // Any exception from the DCP read is logged and turned into false, so callers never
            // see it.
            try {
                return mSettingBoolean.getValue();
            }
            catch (Exception e) {
                MAPLog.e(TAG, "DCP Settings throws exceptions. Returning default value.", e);
                return mDefaultValue;
            }
        }
    }
}
