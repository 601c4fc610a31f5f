/*
 * Fills the paging fields as the shared part of each paginated response's field handling. The
 * caller passes the field name with the parser on that field's value; true tells it the field was
 * consumed.
 */
package com.amazon.clouddrive.model.deserializer;

import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads the paging fields shared by every paginated response: "count" and "nextToken".
 */
public class PaginatedCloudDriveResponseFieldDeserializer implements JsonFieldDeserializer<PaginatedCloudDriveResponse> {

    @Override
    public <U extends PaginatedCloudDriveResponse> boolean handleField(JsonParser jp, String fieldName, U value)
            throws IOException {
        if ("count".equals(fieldName)) {
            Long count = SimpleDeserializers.deserializeLong(jp);
            // A JSON null count is stored as 0.
            value.setCount(count == null ? 0L : count);
            return true;
        } else if ("nextToken".equals(fieldName)) {
            value.setNextToken(SimpleDeserializers.deserializeString(jp));
            return true;
        }
        return false;
    }
}
