/*
 * Specialises ListDeserializer for GroupCollection arrays. It passes
 * GroupCollectionDeserializer.INSTANCE as the element deserializer, so each array element becomes
 * one GroupCollection.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupCollection;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;

import java.util.List;

/**
 * Deserializer for a JSON array of {@link GroupCollection}.
 */
public class GroupCollectionListDeserializer extends ListDeserializer<GroupCollection> {

    public static final JsonDeserializer<List<GroupCollection>> INSTANCE = new GroupCollectionListDeserializer();

    public GroupCollectionListDeserializer() {
        // The element deserializer must be initialised before this line runs, since INSTANCE is
        // read here.
        super(GroupCollectionDeserializer.INSTANCE);
    }
}
