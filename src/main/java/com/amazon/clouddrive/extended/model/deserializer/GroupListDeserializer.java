/*
 * Specialises ListDeserializer for Group arrays, using GroupDeserializer.INSTANCE to parse each
 * element into one Group.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;

import java.util.List;

/**
 * Deserializer for a JSON array of {@link Group}.
 */
public class GroupListDeserializer extends ListDeserializer<Group> {

    public static final JsonDeserializer<List<Group>> INSTANCE = new GroupListDeserializer();

    public GroupListDeserializer() {
        // Depends on GroupDeserializer.INSTANCE being initialised when this constructor runs.
        super(GroupDeserializer.INSTANCE);
    }
}
