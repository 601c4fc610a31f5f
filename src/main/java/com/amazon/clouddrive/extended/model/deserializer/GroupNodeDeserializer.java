/*
 * Reads a GroupNode whose only recognised field, nodeExtended, is a nested object. That object is
 * parsed whole by NodeExtendedDeserializer.INSTANCE. createValue provides the empty GroupNode to
 * fill.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupNode;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupNode}.
 */
public class GroupNodeDeserializer extends AbstractDeserializer<GroupNode, GroupNode> {

    public static final JsonDeserializer<GroupNode> INSTANCE = new GroupNodeDeserializer();

    public static class GroupNodeFieldDeserializer implements JsonFieldDeserializer<GroupNode> {

        @Override
        public <U extends GroupNode> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("nodeExtended".equals(fieldName)) {
                // The nested deserializer consumes the entire nodeExtended object before this
                // branch returns true.
                value.setNodeExtended(NodeExtendedDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Any other field name returns false.
            return false;
        }
    }

    public GroupNodeDeserializer() {
        super(new GroupNodeFieldDeserializer());
    }

    @Override
    public GroupNode createValue() {
        return new GroupNode();
    }
}
