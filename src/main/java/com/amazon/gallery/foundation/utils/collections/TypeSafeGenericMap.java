package com.amazon.gallery.foundation.utils.collections;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A map of values of different types, each under a key that carries its value's type, so that
 * what is read comes back with the type it was put with.
 */
public class TypeSafeGenericMap {
    /** A key for values of type T. */
    public static final class Key<T> {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Map<Key<?>, Object> values = new ConcurrentHashMap<>();

    public <T> void put(Key<T> key, T value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) values.get(key);
    }
}
