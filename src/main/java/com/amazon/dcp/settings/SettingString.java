/*
 * Stores a namespace, key and default. At construction it takes the SettingsCache singleton, and
 * each getValue asks that cache for the current value under the namespace and key, passing the
 * default along. Nothing is held between calls, so a value changed in the cache is seen the next
 * time without rebuilding the setting. The boolean, long and list wrappers build this class with a
 * null default and read a null result as "not stored".
 */
package com.amazon.dcp.settings;

/**
 * A string setting accessor class that uses {@link SettingsCache} as a backing store. Requests for values of a
 * different type (such as int/long) should wrap an instance of this class.
 */
public final class SettingString
{
    // the namespace
    private final SettingsNamespace mNamespace;
    // the key of the setting
    private final String mKey;
    // the default value
    private final String mDefaultValue;
    // the cache
    private final SettingsCache mCache;

    /**
     * Constructs a setting with the supplied key and default value. Puts the setting in the {@link SettingsNamespace#Default}
     * namespace.
     *
     * @param key
     *            The service preference key.
     * @param defaultValue
     *            The value to use when the service preference doesn't exist.
     */
    public SettingString(final String key, final String defaultValue)
    {
        // This constructor delegates with SettingsNamespace.Default, so keys created this way and
        // keys created with an explicit Default namespace read the same entry.
        this(SettingsNamespace.Default, key, defaultValue);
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
    public SettingString(final SettingsNamespace namespace, final String key, final String defaultValue)
    {
        this.mNamespace = namespace;
        this.mKey = key;
        this.mDefaultValue = defaultValue;

        // Fetch the cache instance
        mCache = SettingsCache.getInstance();
    }

    /**
     * Provide the key for this SettingString.
     * @return The key.
     */
    public final String getKey()
    {
        return this.mKey;
    }

    /**
     * Returns the value of the setting retrieved from the settings cache. If the key does not have a preference,
     * the default value will be returned instead.
     *
     * @return The String representation of the stored value. May be null.
     */
    public final String getValue()
    {
        // Whatever the cache returns is passed through as is, including null when the default
        // given was null.
        return this.mCache.getValue(this.mNamespace, this.mKey, this.mDefaultValue);
    }
}
