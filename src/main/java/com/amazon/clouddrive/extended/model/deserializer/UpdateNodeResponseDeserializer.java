/*
 * Deserializes an UpdateNodeResponse by reusing the node field handling of
 * NodeExtendedDeserializer. The base class is typed on IEditableNode for fields and on
 * UpdateNodeResponse for the result. createValue supplies the empty response, and every field goes
 * through the inherited handler.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.UpdateNodeResponse;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link UpdateNodeResponse}.
 */
public class UpdateNodeResponseDeserializer extends AbstractDeserializer<IEditableNode, UpdateNodeResponse> {

    public static final JsonDeserializer<UpdateNodeResponse> INSTANCE = new UpdateNodeResponseDeserializer();

    public static class UpdateNodeResponseFieldDeserializer extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer {

        @Override
        public <U extends IEditableNode> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Adds no fields of its own: the result is exactly what the inherited node handler
            // returns for the name.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public UpdateNodeResponseDeserializer() {
        super(new UpdateNodeResponseFieldDeserializer());
    }

    @Override
    public UpdateNodeResponse createValue() {
        return new UpdateNodeResponse();
    }
}
