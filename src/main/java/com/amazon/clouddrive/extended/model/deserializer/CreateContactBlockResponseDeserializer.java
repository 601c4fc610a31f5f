/*
 * Reads one JSON object into a CreateContactBlockResponse. Only blockId is read, as a string. The
 * base deserializer creates the empty response and skips every other field.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CreateContactBlockResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CreateContactBlockResponse}.
 */
public class CreateContactBlockResponseDeserializer extends AbstractDeserializer<CreateContactBlockResponse, CreateContactBlockResponse> {

    /**
     * This shared instance keeps no state between calls.
     */
    public static final JsonDeserializer<CreateContactBlockResponse> INSTANCE = new CreateContactBlockResponseDeserializer();

    public static class CreateContactBlockResponseFieldDeserializer implements JsonFieldDeserializer<CreateContactBlockResponse> {

        @Override
        public <U extends CreateContactBlockResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("blockId".equals(fieldName)) {
                // The block id is stored as the string it arrives as.
                value.setBlockId(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Returning false makes the base deserializer call skipChildren on the value, so
            // unknown fields, nested ones included, are dropped.
            return false;
        }
    }

    public CreateContactBlockResponseDeserializer() {
        super(new CreateContactBlockResponseFieldDeserializer());
    }

    @Override
    public CreateContactBlockResponse createValue() {
        return new CreateContactBlockResponse();
    }
}
