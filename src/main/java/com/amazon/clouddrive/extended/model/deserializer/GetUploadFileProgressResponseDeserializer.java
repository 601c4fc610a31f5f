/*
 * Fills a GetUploadFileProgressResponse from JSON using the same five field names as the
 * overwrite-progress response: nodeId, resumeState, bytesReceived, expectedMd5 and
 * progressAvailable. Strings are stored as read. bytesReceived turns null into 0, and
 * progressAvailable turns null into false. The constructor registers the handler, and createValue
 * supplies each target object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.GetUploadFileProgressResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetUploadFileProgressResponse}.
 */
public class GetUploadFileProgressResponseDeserializer extends AbstractDeserializer<GetUploadFileProgressResponse, GetUploadFileProgressResponse> {

    public static final JsonDeserializer<GetUploadFileProgressResponse> INSTANCE = new GetUploadFileProgressResponseDeserializer();

    public static class GetUploadFileProgressResponseFieldDeserializer implements JsonFieldDeserializer<GetUploadFileProgressResponse> {

        @Override
        public <U extends GetUploadFileProgressResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Names must match exactly. Each matched branch consumes one value and returns true.
            if ("nodeId".equals(fieldName)) {
                value.setNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("resumeState".equals(fieldName)) {
                value.setResumeState(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("bytesReceived".equals(fieldName)) {
                // A JSON null becomes 0 through the helper below, which always yields a primitive
                // long.
                value.setBytesReceived(deserializePrimitiveLong(jp));
                return true;
            } else if ("expectedMd5".equals(fieldName)) {
                value.setExpectedMd5(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("progressAvailable".equals(fieldName)) {
                // Only a JSON true sets the flag; a false or null result from deserializeBoolean
                // gives false.
                value.setProgressAvailable(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            }
            // Other names return false, marking the field as not handled here.
            return false;
        }

        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            // Replacing null with 0L prevents a NullPointerException when unboxing. For example,
            // "bytesReceived": 2048 gives 2048, and "bytesReceived": null gives 0.
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public GetUploadFileProgressResponseDeserializer() {
        super(new GetUploadFileProgressResponseFieldDeserializer());
    }

    @Override
    public GetUploadFileProgressResponse createValue() {
        // Fresh, empty response per call.
        return new GetUploadFileProgressResponse();
    }
}
