/*
 * Reads a group response through GroupDeserializer's field handler. The handler works on Group
 * while createValue yields GetGroupResponse, so every group field fills the response and no
 * response-specific field is recognised.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupResponse}.
 */
public class GetGroupResponseDeserializer extends AbstractDeserializer<Group, GetGroupResponse> {

    public static final JsonDeserializer<GetGroupResponse> INSTANCE = new GetGroupResponseDeserializer();

    public static class GetGroupResponseFieldDeserializer extends GroupDeserializer.GroupFieldDeserializer {

        @Override
        public <U extends Group> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // The override only forwards to the group handler and returns its result; new names
            // belong after this call so that group names are matched first.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetGroupResponseDeserializer() {
        super(new GetGroupResponseFieldDeserializer());
    }

    @Override
    public GetGroupResponse createValue() {
        return new GetGroupResponse();
    }
}
