/*
 * Parses a GetNodeExtendedResponse by reusing the node-extended field rules. The nested handler
 * extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer and adds no fields of its own,
 * while createValue supplies the response object that those inherited rules fill.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.model.IEditableNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetNodeExtendedResponse}.
 */
public class GetNodeExtendedResponseDeserializer extends AbstractDeserializer<IEditableNode, GetNodeExtendedResponse> {

    public static final JsonDeserializer<GetNodeExtendedResponse> INSTANCE = new GetNodeExtendedResponseDeserializer();

    /**
     * Accepts exactly the fields its parent handler accepts, typed against IEditableNode.
     */
    public static class GetNodeExtendedResponseFieldDeserializer extends NodeExtendedDeserializer.NodeExtendedFieldDeserializer {

        @Override
        public <U extends IEditableNode> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Delegates to the parent first. A true result means the parent consumed the field;
            // anything else falls through to false.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetNodeExtendedResponseDeserializer() {
        // Registers the subclassed handler with the superclass, so response parsing goes through
        // the inherited node rules.
        super(new GetNodeExtendedResponseFieldDeserializer());
    }

    @Override
    public GetNodeExtendedResponse createValue() {
        return new GetNodeExtendedResponse();
    }
}
