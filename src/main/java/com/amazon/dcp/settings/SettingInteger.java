/*
 * Reads a setting as an int by wrapping a SettingLong that has the same default widened to long. A
 * missing or unparsable value therefore comes back as the default, which always fits in an int.
 * Parsed numbers outside the int range log a warning and fall back to the default, instead of
 * being truncated by the cast.
 */
package com.amazon.dcp.settings;

import android.util.Log;

/**
 * A setting accessor class that translates a {@link String} preference into an int. In the case of an out-of-range value,
 * a warning will be logged (once per call to {@link #getValue()}), and the default value will be used in place
 * of the invalid value.
 */
public final class SettingInteger
{
    private static final String TAG = SettingInteger.class.getName();
    private final SettingLong mSetting;
    private final int mDefaultValue;

    /**
     * Constructs a setting with the supplied key and default value.
     *
     * @param key
     *            The service preference key.
     * @param defaultValue
     *            The value to use when the service preference doesn't exist.
     */
    public SettingInteger(final String key, final int defaultValue)
    {
        // The int default widens to long, so whenever SettingLong falls back to it, the range
        // check below passes and the value round-trips unchanged.
        this.mSetting = new SettingLong(key, defaultValue);
        this.mDefaultValue = defaultValue;
    }

    /**
     * Constructs a setting with the supplied namespace, key, and default value.
     *
     * @param namespace
     *            The namespace of the service setting.
     * @param key
     *            The service preference key.
     * @param defaultValue
     *            The value to use when the service preference doesn't exist.
     */
    public SettingInteger(final SettingsNamespace namespace, final String key, final int defaultValue)
    {
        this.mSetting = new SettingLong(namespace, key, defaultValue);
        this.mDefaultValue = defaultValue;
    }

    /**
     * Provide the key for this SettingInteger.
     * @return The key.
     */
    public final String getKey()
    {
        return this.mSetting.getKey();
    }

    /**
     * Returns the value of the setting retrieved from the settings cache.
     *
     * @return The numeric representation of the stored value. In case of an out-of-range value, a warning will be
     *         logged, and this setting's default value will be returned.
     */
    public final int getValue()
    {
        final long longValue = this.mSetting.getValue();
        final int rtn;

        // Example: stored "3000000000" parses as a long greater than 2147483647, so with default
        // 10 this logs a warning and returns 10. Stored "-5" passes and returns -5.
        if (longValue > Integer.MAX_VALUE || longValue < Integer.MIN_VALUE)
        {
            Log.w(TAG, String.format(
                    "%s=%d is too big for SettingInteger. " + "Using default value (%d) instead.", this.mSetting
                            .getKey(), longValue, this.mDefaultValue));
            rtn = this.mDefaultValue;
        }
        else
        {
            // The narrowing cast cannot change the value here, because the range check has just
            // bounded it to int.
            rtn = (int) longValue;
        }
        return rtn;
    }
}
