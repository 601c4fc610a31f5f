/*
 * Builds a GetReUpdateNodesResponse from JSON. count is read as a long, data as an array of
 * ReUpdateNode parsed element by element, and nextToken as a string. createValue supplies the
 * empty response, and the handler fills it field by field.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetReUpdateNodesResponse;
import com.amazon.clouddrive.extended.model.ReUpdateNode;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetReUpdateNodesResponse}.
 */
public class GetReUpdateNodesResponseDeserializer extends AbstractDeserializer<GetReUpdateNodesResponse, GetReUpdateNodesResponse> {

    public static final JsonDeserializer<GetReUpdateNodesResponse> INSTANCE = new GetReUpdateNodesResponseDeserializer();

    public static class GetReUpdateNodesResponseFieldDeserializer implements JsonFieldDeserializer<GetReUpdateNodesResponse> {

        @Override
        public <U extends GetReUpdateNodesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("count".equals(fieldName)) {
                // A JSON null count is stored as 0 through the helper below.
                value.setCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("data".equals(fieldName)) {
                // Wraps a newly created ReUpdateNodeDeserializer in a ListDeserializer each time
                // "data" appears. It then reads the whole array from the parser's current
                // position.
                value.setData(new ListDeserializer<>(new ReUpdateNodeDeserializer()).deserialize(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }

        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            // Replacing null with 0L avoids a NullPointerException on unboxing. For example,
            // "count": 25 gives 25, and "count": null gives 0.
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public GetReUpdateNodesResponseDeserializer() {
        super(new GetReUpdateNodesResponseFieldDeserializer());
    }

    @Override
    public GetReUpdateNodesResponse createValue() {
        // Separate response object per call.
        return new GetReUpdateNodesResponse();
    }
}
