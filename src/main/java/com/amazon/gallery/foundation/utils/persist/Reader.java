package com.amazon.gallery.foundation.utils.persist;

/**
 * Reads values stored under keys prefixed by the open objects.
 */
public interface Reader {

    <T extends Reader> T beginObject(String objectKey);

    <T extends Reader> T endReaderObject(String objectKey);

    /**
     * Returns defaultValue when the key has no value.
     */
    String getString(String key, String defaultValue);

    int getInt(String key);

    float getFloat(String key);
}
