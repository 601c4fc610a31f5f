/*
 * Reads one JSON object into a GetMetadataDatabaseStatusResponse. createValue supplies an empty
 * response, and the nested field handler fills it one named field at a time, recognising status,
 * percentComplete and location. The constructor hands that handler to the AbstractDeserializer
 * superclass, and the shared INSTANCE can be reused wherever this response is parsed.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetMetadataDatabaseStatusResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetMetadataDatabaseStatusResponse}.
 */
public class GetMetadataDatabaseStatusResponseDeserializer extends AbstractDeserializer<GetMetadataDatabaseStatusResponse, GetMetadataDatabaseStatusResponse> {

    /**
     * Shared instance; its only state is the field handler given at construction.
     */
    public static final JsonDeserializer<GetMetadataDatabaseStatusResponse> INSTANCE = new GetMetadataDatabaseStatusResponseDeserializer();

    public static class GetMetadataDatabaseStatusResponseFieldDeserializer implements JsonFieldDeserializer<GetMetadataDatabaseStatusResponse> {

        @Override
        public <U extends GetMetadataDatabaseStatusResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Field names are matched exactly and case-sensitively. Each matched branch reads the
            // value at the parser's current position and returns true.
            if ("status".equals(fieldName)) {
                value.setStatus(parseStatus(SimpleDeserializers.deserializeString(jp)));
                return true;
            } else if ("percentComplete".equals(fieldName)) {
                // Jackson's getValueAsDouble yields 0.0 when the value cannot be read as a number.
                // So "percentComplete": 42.5 sets 42.5, while null sets 0.0.
                value.setPercentComplete(jp.getValueAsDouble());
                return true;
            } else if ("location".equals(fieldName)) {
                value.setLocation(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Any other field name returns false, signalling that this handler did not consume it.
            return false;
        }

        private static GetMetadataDatabaseStatusResponse.Status parseStatus(String status) {
            // A null string maps to a null status. Any other text must exactly match a constant
            // name, or Enum.valueOf throws IllegalArgumentException.
            return status == null ? null : GetMetadataDatabaseStatusResponse.Status.valueOf(status);
        }
    }

    public GetMetadataDatabaseStatusResponseDeserializer() {
        super(new GetMetadataDatabaseStatusResponseFieldDeserializer());
    }

    @Override
    public GetMetadataDatabaseStatusResponse createValue() {
        // Each call returns a separate, empty response for the handler to fill.
        return new GetMetadataDatabaseStatusResponse();
    }
}
