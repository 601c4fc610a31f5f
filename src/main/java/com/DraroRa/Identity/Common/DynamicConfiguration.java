package com.DraroRa.Identity.Common;

public final class DynamicConfiguration {
    /**
     * Volatile so a storage set on one thread is seen by readers on others.
     */
    private static volatile DynamicConfigurationStorage sStorage = null;

    public static void setStorage(DynamicConfigurationStorage storage) {
        sStorage = storage;
    }

    /**
     * Get String from the Dynamic Configuration Storage, falling back to the given default
     * when no storage is set or no value is stored under the key.
     *
     * @param key              key of the value in the storage
     * @param defaultValuePart value returned when nothing is found
     * @return the stored value, or the default value
     */
    public static String getString(String key, String defaultValuePart) {
        // Read the field once so a concurrent setStorage cannot swap it between the null check and
        // the call.
        DynamicConfigurationStorage storage = sStorage;
        if (storage != null) {
            String value = storage.getString(key);
            if (value != null) {
                return value;
            }
        }

        return defaultValuePart;
    }

    /**
     * Returns 30 when no storage is set; the storage is also given 30 as its default.
     */
    public static int getInt(String key) {
        DynamicConfigurationStorage storage = sStorage;
        return storage != null ? storage.getNum(key, 30) : 30;
    }
}
