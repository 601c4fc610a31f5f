/*
 * Parses a CreateGroupResponse by reusing the Group field handling. The nested handler extends
 * GroupDeserializer.GroupFieldDeserializer and passes every field to it, while createValue
 * supplies the CreateGroupResponse that receives the values. The base type takes Group for field
 * handling and CreateGroupResponse for the result, so every field the Group handler knows is set
 * on the response.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateGroupResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A JSON deserializer for parsing an {@link CreateGroupResponse} instance.
 */
public class CreateGroupResponseDeserializer extends AbstractDeserializer<Group, CreateGroupResponse> {

    public static final JsonDeserializer<CreateGroupResponse> INSTANCE = new CreateGroupResponseDeserializer();

    public CreateGroupResponseDeserializer() {
        super(new CreateGroupResponseFieldDeserializer());
    }

    @Override
    public CreateGroupResponse createValue() {
        return new CreateGroupResponse();
    }

    public static class CreateGroupResponseFieldDeserializer
            extends GroupDeserializer.GroupFieldDeserializer {
        @Override
        public <U extends Group> boolean handleField(JsonParser parser,
                String fieldName, U instance) throws IOException {

            // The parent's verdict is returned unchanged; a check for a response-only field would
            // go after this call.
            if (super.handleField(parser, fieldName, instance)) {
                return true;
            }
            return false;
        }
    }
}
