/*
 * Reads a setting as a long through a wrapped SettingString with a null default. Null maps to this
 * object's default without logging. Otherwise the text goes to Long.parseLong, which does not
 * trim. So " 42", "4.0" or a number past Long.MAX_VALUE throw NumberFormatException, which is
 * caught, logged, and answered with the default.
 */
package com.amazon.dcp.settings;

import android.util.Log;

/**
 * A setting accessor class that translates a {@link String} preference into an long. In the case of an invalid value,
 * a warning will be logged (once per call to {@link #getValue()}), and the default value will be used in place
 * of the invalid value.
 */
public final class SettingLong
{
    private static final String TAG = SettingLong.class.getName();
    private final SettingString mSetting;
    private final long mDefaultValue;

    /**
     * Constructs a setting with the supplied key and default value.
     *
     * @param key
     *            The service preference key.
     * @param defaultValue
     *            The value to use when the service preference doesn't exist.
     */
    public SettingLong(final String key, final long defaultValue)
    {
        // The null default in the wrapped setting marks a missing key, so the long default is
        // applied here rather than parsed from text.
        this.mSetting = new SettingString(key, null);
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
    public SettingLong(final SettingsNamespace namespace, final String key, final long defaultValue)
    {
        this.mSetting = new SettingString(namespace, key, null);
        this.mDefaultValue = defaultValue;
    }

    /**
     * Provide the key for this SettingLong.
     * @return The key.
     */
    public final String getKey()
    {
        return this.mSetting.getKey();
    }

    /**
     * Returns the value of the setting retrieved from the settings cache.
     *
     * @return The numeric representation of the stored value. In case of an unparsable value, a warning will be
     *         logged, and this setting's default value will be returned.
     */
    public final long getValue()
    {
        final String value = this.mSetting.getValue();
        final long rtn;

        // A missing key returns the default silently; only present but bad text is logged.
        if (value == null)
        {
            rtn = this.mDefaultValue;
        }
        else
        {
            try
            {
                // Example: "-17" parses to -17, while "9223372036854775808" overflows and goes to
                // the catch.
                rtn = Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                Log.w(TAG, String.format("%s='%s' won't parse as long. " + "Using default value (%d) instead.",
                        this.getKey(), value, this.mDefaultValue));
                // The method returns straight from the catch because rtn is a final local that the
                // try may already have assigned. Java would reject a second assignment to it here.
                return this.mDefaultValue;
            }
        }
        return rtn;
    }
}
