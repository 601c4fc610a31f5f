/*
 * Holds a shared, reusable deserializer for JSON arrays of NodeExtended, with each element read by
 * NodeExtendedDeserializer.INSTANCE.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;

import java.util.List;

/**
 * Shared deserializers of the extended model.
 */
public final class ExtendedDeserializers {

    public static final JsonDeserializer<List<NodeExtended>> LIST_NODE_EXTENDED_DESERIALIZER =
            new ListDeserializer<NodeExtended>(NodeExtendedDeserializer.INSTANCE);

    /**
     * The private constructor stops instantiation; the class only carries the static constant.
     */
    private ExtendedDeserializers() {
    }
}
