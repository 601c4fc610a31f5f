/*
 * Reads one JSON object into a BatchNodeError made of three strings: the node id, an error code
 * and a message. The base deserializer creates the empty error and skips any field this handler
 * rejects.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchNodeError;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link BatchNodeError}.
 */
public class BatchNodeErrorDeserializer extends AbstractDeserializer<BatchNodeError, BatchNodeError> {

    /**
     * One shared instance; it is reused by BatchNodeErrorListDeserializer and by the batch invite
     * response.
     */
    public static final JsonDeserializer<BatchNodeError> INSTANCE = new BatchNodeErrorDeserializer();

    public static class BatchNodeErrorFieldDeserializer implements JsonFieldDeserializer<BatchNodeError> {

        @Override
        public <U extends BatchNodeError> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Field names match exactly and are case-sensitive, so "NodeId" would be skipped.
            if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("code".equals(fieldName)) {
                value.setCode(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("message".equals(fieldName)) {
                value.setMessage(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Any unmatched field returns false, and the base class then skips its value.
            return false;
        }
    }

    public BatchNodeErrorDeserializer() {
        super(new BatchNodeErrorFieldDeserializer());
    }

    @Override
    public BatchNodeError createValue() {
        return new BatchNodeError();
    }
}
