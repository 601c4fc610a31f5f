/*
 * Reads a setting as a boolean through a wrapped SettingString whose own default is null, so a
 * missing key arrives here as null and is replaced by this object's boolean default. The text is
 * matched case-insensitively against "true" and "false", so "TRUE" or "False" parse. Any other
 * text, such as "yes" or "1", logs a warning and yields the default. Every getValue call reads the
 * cache again.
 */
package com.amazon.dcp.settings;

import android.util.Log;

/**
 * A preference accessor class that translates a {@link String} preference into a boolean. The recognized values
 * are the case-insensitive strings "true" and "false". Any other value is invalid. In the case of an invalid value,
 * a warning will be logged (once per call to {@link #getValue()}), and the default value will be used in place
 * of the invalid value.
 */
public final class SettingBoolean
{
    private static final String TAG = SettingBoolean.class.getName();
    private final SettingString mSetting;
    private final boolean mDefaultValue;

    /**
     * Constructs a setting with the supplied key and default value.
     * @param key The service preference key.
     * @param defaultValue The value to use when the service preference doesn't exist.
     */
    public SettingBoolean(final String key, final boolean defaultValue)
    {
        // A null default in the wrapped setting is what lets getValue tell a missing key apart
        // from stored text.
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
    public SettingBoolean(final SettingsNamespace namespace, final String key, final boolean defaultValue)
    {
        this.mSetting = new SettingString(namespace, key, null);
        this.mDefaultValue = defaultValue;
    }

    /**
     * Provide the key for this SettingBoolean.
     * @return The key.
     */
    public final String getKey()
    {
        return this.mSetting.getKey();
    }

    /**
     * Returns the value of the setting retrieved from the settings cache.
     *
     * @return The boolean representation of the stored value. In case of an unparsable value, a warning will be
     *         logged, and this setting's default value will be returned.
     */
    public final boolean getValue()
    {
        final String value = this.mSetting.getValue();
        final boolean rtn;

        // Null only happens when nothing is stored, since the wrapped default is null; in that
        // case no warning is logged.
        if (value == null)
        {
            rtn = this.mDefaultValue;
        }
        else if ("true".equalsIgnoreCase(value))
        {
            rtn = true;
        }
        else if ("false".equalsIgnoreCase(value))
        {
            rtn = false;
        }
        else
        {
            // The warning is logged on every call that reads the bad text, e.g. stored "yes" with
            // default false logs once per getValue call and returns false.
            Log.w(TAG, String.format("%s='%s' won't parse as boolean. " + "Using default value (%s) instead.",
                    this.getKey(), value, Boolean.toString(this.mDefaultValue)));
            rtn = this.mDefaultValue;
        }
        return rtn;
    }
}
