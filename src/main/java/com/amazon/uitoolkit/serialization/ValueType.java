/*
 * JSON value kinds, with a table from Java classes to kinds. Lookups match exact class keys only,
 * so Long.class or HashMap.class finds no entry.
 */
package com.amazon.uitoolkit.serialization;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ValueType{
    Array, Object, String, Boolean, Number, Null;

    public static final Map<Class, ValueType> MAPPINGS = new HashMap<>();
    static {
        MAPPINGS.put(Integer.class, ValueType.Number);
        MAPPINGS.put(Double.class, ValueType.Number);
        MAPPINGS.put(Float.class, ValueType.Number);
        MAPPINGS.put(Boolean.class, ValueType.Boolean);
        MAPPINGS.put(String.class, ValueType.String);
        MAPPINGS.put(Map.class, ValueType.Object);
        MAPPINGS.put(List.class, ValueType.Array);
    }
}
