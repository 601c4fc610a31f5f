/*
 * Reads a SourceInfoExtendedResponse from JSON: its id as a string and its pushEndpoint as a
 * boolean. createValue supplies the empty response, and the constructor hands the field handler to
 * the AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link SourceInfoExtendedResponse}.
 */
public class SourceInfoExtendedResponseDeserializer extends AbstractDeserializer<SourceInfoExtendedResponse, SourceInfoExtendedResponse> {

    public static final JsonDeserializer<SourceInfoExtendedResponse> INSTANCE = new SourceInfoExtendedResponseDeserializer();

    public static class SourceInfoExtendedResponseFieldDeserializer implements JsonFieldDeserializer<SourceInfoExtendedResponse> {

        @Override
        public <U extends SourceInfoExtendedResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("pushEndpoint".equals(fieldName)) {
                // The boolean goes to setPushEndpoint as returned, without the null-to-false
                // mapping the subscription reader applies.
                value.setPushEndpoint(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            }
            return false;
        }
    }

    public SourceInfoExtendedResponseDeserializer() {
        super(new SourceInfoExtendedResponseFieldDeserializer());
    }

    @Override
    public SourceInfoExtendedResponse createValue() {
        return new SourceInfoExtendedResponse();
    }
}
