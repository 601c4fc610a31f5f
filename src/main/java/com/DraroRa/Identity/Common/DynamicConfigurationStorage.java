package com.DraroRa.Identity.Common;

/**
 * Where {@link DynamicConfiguration} reads its settings from.
 */
public abstract class DynamicConfigurationStorage {
    /** The string stored under the key, or null when there is none. */
    public abstract String getString(String key);

    /** The number stored under the key, or the default when there is none. */
    public abstract int getNum(String key, int defaultValue);
}
