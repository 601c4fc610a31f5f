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

    /** The same as {@link #endReaderObject(String)}, under the name some callers use. */
    default <T extends Reader> T endObject_2(String objectKey) {
        return endReaderObject(objectKey);
    }

    /**
     * The same as {@link #endReaderObject(String)}, under the name a reader shares with
     * {@link Writer#endObject(String)}; the object ended is returned as the reader-writer it is.
     */
    @SuppressWarnings("unchecked")
    default <T extends Writer> T endObject(String objectKey) {
        return (T) (Object) endReaderObject(objectKey);
    }
}
