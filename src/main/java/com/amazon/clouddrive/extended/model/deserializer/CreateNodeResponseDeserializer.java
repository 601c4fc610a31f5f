/*
 * Reads a JSON object into a CreateNodeResponse. It reuses the extended node field handler for the
 * node's own fields and adds the "location" field. The base deserializer creates the concrete
 * response, while the handler is typed to IEditableNode.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.CreateNodeResponse;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CreateNodeResponse}: the node's fields and its "location".
 */
public class CreateNodeResponseDeserializer extends AbstractDeserializer<IEditableNode, CreateNodeResponse> {

    public static final JsonDeserializer<CreateNodeResponse> INSTANCE = new CreateNodeResponseDeserializer();

    public static class CreateNodeResponseFieldDeserializer extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer {

        @Override
        public <U extends IEditableNode> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // The parent handler runs first, so if it also claims "location", its reading takes
            // precedence.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            // The handler accepts any IEditableNode, so "location" is set only when the value
            // really is a CreateNodeResponse; for other nodes it is skipped.
            if (value instanceof CreateNodeResponse && "location".equals(fieldName)) {
                ((CreateNodeResponse) value).setLocation(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    public CreateNodeResponseDeserializer() {
        super(new CreateNodeResponseFieldDeserializer());
    }

    @Override
    public CreateNodeResponse createValue() {
        return new CreateNodeResponse();
    }
}
