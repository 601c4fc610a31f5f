/*
 * Reads a GroupsData object whose one recognised member, reactionSummaries, is a nested object
 * parsed by ReactionSummariesDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupsData;
import com.amazon.clouddrive.extended.model.ReactionSummaries;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupsData}.
 */
public class GroupsDataDeserializer extends AbstractDeserializer<GroupsData, GroupsData> {

    public static final JsonDeserializer<GroupsData> INSTANCE = new GroupsDataDeserializer();

    public static class GroupsDataFieldDeserializer implements JsonFieldDeserializer<GroupsData> {

        @Override
        public <U extends GroupsData> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("reactionSummaries".equals(fieldName)) {
                // The nested object is parsed in full by the shared ReactionSummariesDeserializer
                // instance before the setter runs. If that parse throws, this field stays unset.
                value.setReactionSummaries(ReactionSummariesDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Other names return false without reading from the parser.
            return false;
        }
    }

    public GroupsDataDeserializer() {
        super(new GroupsDataFieldDeserializer());
    }

    @Override
    public GroupsData createValue() {
        return new GroupsData();
    }
}
