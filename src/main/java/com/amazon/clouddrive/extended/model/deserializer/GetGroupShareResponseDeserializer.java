/*
 * Reads a group share response using GroupShareResponseDeserializer's field handler. The handler
 * is typed on GroupShareResponse while createValue yields GetGroupShareResponse, so only the
 * inherited field rules fill it.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetGroupShareResponse;
import com.amazon.clouddrive.extended.model.GroupShareResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupShareResponse}.
 */
public class GetGroupShareResponseDeserializer extends AbstractDeserializer<GroupShareResponse, GetGroupShareResponse> {

    public static final JsonDeserializer<GetGroupShareResponse> INSTANCE = new GetGroupShareResponseDeserializer();

    public static class GetGroupShareResponseFieldDeserializer extends GroupShareResponseDeserializer.GroupShareResponseFieldDeserializer {

        @Override
        public <U extends GroupShareResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // The result is exactly the inherited handler's result; any field added here belongs
            // after this call so that inherited names keep precedence.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetGroupShareResponseDeserializer() {
        super(new GetGroupShareResponseFieldDeserializer());
    }

    @Override
    public GetGroupShareResponse createValue() {
        return new GetGroupShareResponse();
    }
}
