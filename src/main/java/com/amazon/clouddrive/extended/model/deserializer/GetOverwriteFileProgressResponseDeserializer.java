/*
 * Turns a JSON object into a GetOverwriteFileProgressResponse with five recognised fields: nodeId,
 * resumeState, bytesReceived, expectedMd5 and progressAvailable. The three string fields are
 * stored as read. The numeric and boolean fields go through null-replacing conversions, so they
 * end up as 0 or false rather than null. createValue supplies the empty object and the constructor
 * registers the handler.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.GetOverwriteFileProgressResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetOverwriteFileProgressResponse}.
 */
public class GetOverwriteFileProgressResponseDeserializer extends AbstractDeserializer<GetOverwriteFileProgressResponse, GetOverwriteFileProgressResponse> {

    public static final JsonDeserializer<GetOverwriteFileProgressResponse> INSTANCE = new GetOverwriteFileProgressResponseDeserializer();

    public static class GetOverwriteFileProgressResponseFieldDeserializer implements JsonFieldDeserializer<GetOverwriteFileProgressResponse> {

        @Override
        public <U extends GetOverwriteFileProgressResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Exact, case-sensitive name match. Each branch consumes the value at the parser's
            // current position and returns true.
            if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("resumeState".equals(fieldName)) {
                value.setResumeState(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("bytesReceived".equals(fieldName)) {
                // The helper below returns a primitive long, turning a JSON null into 0.
                value.setBytesReceived(deserializePrimitiveLong(jp));
                return true;
            } else if ("expectedMd5".equals(fieldName)) {
                value.setExpectedMd5(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("progressAvailable".equals(fieldName)) {
                // Boolean.TRUE.equals maps a null result to false, so only a JSON true sets the
                // flag.
                value.setProgressAvailable(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            }
            // Unrecognised names return false.
            return false;
        }

        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            // Unboxing a null Long would throw NullPointerException, so null is replaced with 0L.
            // For example, "bytesReceived": null gives 0, and "bytesReceived": 1048576 gives
            // 1048576.
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public GetOverwriteFileProgressResponseDeserializer() {
        super(new GetOverwriteFileProgressResponseFieldDeserializer());
    }

    @Override
    public GetOverwriteFileProgressResponse createValue() {
        // Fresh, empty response per call.
        return new GetOverwriteFileProgressResponse();
    }
}
