/*
 * Reads a setting as a list by splitting the stored text on commas. A missing key yields a
 * defensive, unmodifiable copy of the default made at construction. Text that is empty or all
 * whitespace yields an empty list. Any other text becomes an unmodifiable list of the split
 * pieces, without trimming. Example: "a, b,,c," gives ["a", " b", "", "c"], because String.split
 * drops trailing empty strings but keeps interior ones.
 */
package com.amazon.dcp.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A setting accessor class that translates a {@link String} preference into a list of strings. The string is parsed
 * as a comma-separated list. If the string is empty or only whitespace, the list will be empty.
 * Substrings of the list are not trimmed.
 */
public final class SettingStringList
{
    private final SettingString mSetting;
    /**
     * This is an unmodifiable copy, so changes the caller later makes to the list it passed in
     * never reach this setting, and callers cannot change it either.
     */
    private final List<String> mDefaultValue;

    /**
     * Constructs a setting with the supplied key and default value.
     *
     * @param key
     *            The service preference key.
     * @param defaultValue
     *            The value to use when the service preference doesn't exist.
     */
    public SettingStringList(final String key, final List<String> defaultValue)
    {
        this.mSetting = new SettingString(key, null);
        // The ArrayList copy constructor throws NullPointerException for a null list, so a default
        // list must always be given, even if empty.
        this.mDefaultValue = Collections.unmodifiableList(new ArrayList<String>(defaultValue));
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
    public SettingStringList(final SettingsNamespace namespace, final String key, final List<String> defaultValue)
    {
        this.mSetting = new SettingString(namespace, key, null);
        this.mDefaultValue = Collections.unmodifiableList(new ArrayList<String>(defaultValue));
    }

    /**
     * Provide the key for this SettingStringList.
     * @return The key.
     */
    public final String getKey()
    {
        return this.mSetting.getKey();
    }

    /**
     * Returns the value of the setting retrieved from the settings cache.
     *
     * @return The list of strings represented by the stored value, or this setting's default value if there is
     *         no stored value.
     */
    public final List<String> getValue()
    {
        final String value = this.mSetting.getValue();
        final List<String> rtn;

        if (value == null)
        {
            // The same shared default instance is returned on every call; that is fine only
            // because it cannot be modified.
            rtn = this.mDefaultValue;
        }
        else if (value.trim().isEmpty())
        {
            /*
             * Special case: "".split(",") returns {""}; a zero-length list is returned instead.
             */
            rtn = Collections.unmodifiableList(new ArrayList<String>());
        }
        else
        {
            // Arrays.asList gives a fixed-size view over the split array. Wrapping it also blocks
            // set, so the list returned is fully read-only. A value with no commas, e.g. "x",
            // gives a one-element list.
            rtn = Collections.unmodifiableList(Arrays.asList(value.split(",")));
        }
        return rtn;
    }
}
