/*
 * Builds a CreateFaceClusterResponse from a JSON object by handing AbstractDeserializer a field
 * handler plus a factory for the empty value that the fields are written into. The nested handler
 * recognises only "clusterId", which it reads as a string, and reports every other field as
 * unhandled. One shared INSTANCE is exposed, and the handler keeps no state between calls.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateFaceClusterResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A JSON deserializer for parsing an {@link CreateFaceClusterResponse} instance.
 */
public class CreateFaceClusterResponseDeserializer
        extends AbstractDeserializer<CreateFaceClusterResponse, CreateFaceClusterResponse> {

    /**
     * A singleton instance of a {@link CreateFaceClusterResponseDeserializer}.
     */
    public static final JsonDeserializer<CreateFaceClusterResponse> INSTANCE
            = new CreateFaceClusterResponseDeserializer();

    /**
     * Constructs a new {@link CreateFaceClusterResponseDeserializer} for deserializing
     * {@link CreateFaceClusterResponse} instances.
     */
    public CreateFaceClusterResponseDeserializer() {
        // The field handler is fixed here for the life of the deserializer, so recognising more
        // fields means changing the nested class.
        super(new CreateFaceClusterResponseFieldDeserializer());
    }

    @Override
    public CreateFaceClusterResponse createValue() {
        // Each call gives a fresh, empty response, so values from one parse never carry into the
        // next.
        return new CreateFaceClusterResponse();
    }

    /**
     * A field handler which interprets tokens to deserialize fields for {@link CreateFaceClusterResponse} instances.
     */
    public static class CreateFaceClusterResponseFieldDeserializer implements
            JsonFieldDeserializer<CreateFaceClusterResponse> {

        @Override
        public <U extends CreateFaceClusterResponse> boolean
                handleField(JsonParser parser, String fieldName, U instance) throws IOException {
            // The literal comes first in equals, so a null fieldName matches nothing and the
            // method returns false instead of throwing.
            if ("clusterId".equals(fieldName)) {
                instance.setClusterId(SimpleDeserializers.deserializeString(parser));
                return true;
            }
            // Returning false leaves the parser on the value; the loop in
            // CreateReactionResponseDeserializer shows that, under the same contract, a caller
            // then skips the value with skipChildren.
            return false;
        }
    }
}
