/*
 * Keeps arbitrary objects under string keys in a HashMap; storing under an existing key replaces
 * the old value, and an absent key retrieves null.
 */
package com.amazon.gallery.thor.util;

import java.util.HashMap;
import java.util.Map;

public class NonParcelableState {
    public final Map<String, Object> genericStorage = new HashMap<>();

    public void storeObject(String key, Object object) {
        genericStorage.put(key, object);
    }

    public Object retrieveObject(String key) {
        return genericStorage.get(key);
    }
}
