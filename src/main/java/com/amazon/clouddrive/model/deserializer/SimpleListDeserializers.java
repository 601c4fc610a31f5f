/*
 * Holds a shared reader for an array of strings, keeping JSON null elements as null.
 */
package com.amazon.clouddrive.model.deserializer;

import java.util.List;

public final class SimpleListDeserializers {
    public static final JsonDeserializer<List<String>> STRING_LIST_DESERIALIZER =
            new ListDeserializer<String>(SimpleDeserializers::deserializeString);

    private SimpleListDeserializers() {
    }
}
