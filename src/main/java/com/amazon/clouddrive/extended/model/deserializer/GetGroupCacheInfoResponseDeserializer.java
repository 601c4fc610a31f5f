/*
 * Reads a group cache info JSON object into GetGroupCacheInfoResponse, where contentVersion is the
 * single recognised field and is kept as a string. The constructor hands the field handler to
 * AbstractDeserializer, createValue supplies the empty response, and INSTANCE is the shared
 * deserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetGroupCacheInfoResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupCacheInfoResponse}.
 */
public class GetGroupCacheInfoResponseDeserializer extends AbstractDeserializer<GetGroupCacheInfoResponse, GetGroupCacheInfoResponse> {

    public static final JsonDeserializer<GetGroupCacheInfoResponse> INSTANCE = new GetGroupCacheInfoResponseDeserializer();

    public static class GetGroupCacheInfoResponseFieldDeserializer implements JsonFieldDeserializer<GetGroupCacheInfoResponse> {

        @Override
        public <U extends GetGroupCacheInfoResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("contentVersion".equals(fieldName)) {
                // The version is stored as the raw string, with no numeric parsing or comparison
                // here.
                value.setContentVersion(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Every other name, and a null name, returns false and leaves the value as it was.
            return false;
        }
    }

    public GetGroupCacheInfoResponseDeserializer() {
        super(new GetGroupCacheInfoResponseFieldDeserializer());
    }

    @Override
    public GetGroupCacheInfoResponse createValue() {
        return new GetGroupCacheInfoResponse();
    }
}
