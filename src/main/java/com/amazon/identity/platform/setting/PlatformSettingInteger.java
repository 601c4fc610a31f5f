/*
 * Wraps an integer setting behind getValue. It is backed by DCP SettingInteger when the
 * class-level flag from PlatformUtils.isClassAvailable is true, and by a fixed value otherwise.
 * The caller's defaultValue reaches both paths: it is the whole answer when DCP is absent and the
 * fallback when a DCP read throws.
 */
package com.amazon.identity.platform.setting;

import com.amazon.dcp.settings.SettingInteger;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.platform.util.PlatformUtils;

public abstract class PlatformSettingInteger {

    public abstract int getValue();

    /**
     * Computed once when the class is initialized, so each getInstance call after that returns the
     * same kind of implementation.
     */
    private static final boolean DCP_SETTINGS_AVAILABLE = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingInteger");

    public static PlatformSettingInteger getInstance(final String key, final int defaultValue)
    {
        if (DCP_SETTINGS_AVAILABLE) {
            return new DCPSettingInteger(key, defaultValue);
        } else {
            return new FakeSettingInteger(key, defaultValue);
        }
    }

    public static final class FakeSettingInteger extends PlatformSettingInteger {

        private final String mKey;

        private final int mValue;

        /**
         * Without DCP the default is the permanent value, e.g. getInstance("k", 5).getValue()
         * returns 5 whatever the key.
         */
        private FakeSettingInteger(final String key, final int defaultValue) {
            mKey = key;
            mValue = defaultValue;
        }

        @Override
        public final int getValue() {
            return mValue;
        }
    }

    public static final class DCPSettingInteger extends PlatformSettingInteger {
        private static final String TAG = DCPSettingInteger.class.getName();

        private final SettingInteger mSettingInteger;

        private final int mDefaultValue;

        /**
         * The default goes to SettingInteger and is also kept here, because the catch in getValue
         * must answer without going back to DCP.
         */
        private DCPSettingInteger(final String key, final int defaultValue) {
            mSettingInteger = new SettingInteger(key, defaultValue);
            mDefaultValue = defaultValue;
        }

        @Override
        public final int getValue() {
            try {
                return mSettingInteger.getValue();
            } catch (Exception e) {
                MAPLog.e(TAG, "DCP Settings throws exceptions. Returning default value.", e);
                return mDefaultValue;
            }
        }
    }
}
