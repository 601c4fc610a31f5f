/*
 * Reads a JSON object into a BatchAddNodeResponse. The handler is typed to BatchNodeResponse, so
 * the inherited BatchNodeResponse field handler can fill the subclass, while createValue supplies
 * the concrete BatchAddNodeResponse.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchAddNodeResponse;
import com.amazon.clouddrive.extended.model.BatchNodeResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link BatchAddNodeResponse}.
 */
public class BatchAddNodeResponseDeserializer extends AbstractDeserializer<BatchNodeResponse, BatchAddNodeResponse> {

    public static final JsonDeserializer<BatchAddNodeResponse> INSTANCE = new BatchAddNodeResponseDeserializer();

    public static class BatchAddNodeResponseFieldDeserializer extends BatchNodeResponseFieldDeserializer {

        @Override
        public <U extends BatchNodeResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // The parent handler does all the work, and this subclass adds no fields of its own; a
            // false result makes the base deserializer skip the value.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public BatchAddNodeResponseDeserializer() {
        super(new BatchAddNodeResponseFieldDeserializer());
    }

    @Override
    public BatchAddNodeResponse createValue() {
        return new BatchAddNodeResponse();
    }
}
