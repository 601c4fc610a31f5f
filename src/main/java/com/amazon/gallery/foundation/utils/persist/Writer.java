/*
 * A chainable writer of strings, ints and floats by key, where beginObject and endObject mark
 * nested scopes that callers must pair.
 */
package com.amazon.gallery.foundation.utils.persist;

public interface Writer {

    <T extends Writer> T beginObject(String objectKey);

    <T extends Writer> T endObject(String objectKey);

    Writer putString(String key, String value);

    Writer putInt(String key, int value);

    Writer putFloat(String key, float value);
}
