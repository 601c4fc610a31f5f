/*
 * Reads a job status JSON object into GetJobStatusResponse, taking status as a string and count,
 * succeedJobs and failedJobs as primitive longs. The constructor gives the field handler to
 * AbstractDeserializer and createValue supplies the empty response; handleField returns true only
 * for these four names.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetJobStatusResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetJobStatusResponse}.
 */
public class GetJobStatusResponseDeserializer extends AbstractDeserializer<GetJobStatusResponse, GetJobStatusResponse> {

    public static final JsonDeserializer<GetJobStatusResponse> INSTANCE = new GetJobStatusResponseDeserializer();

    public static class GetJobStatusResponseFieldDeserializer implements JsonFieldDeserializer<GetJobStatusResponse> {

        @Override
        public <U extends GetJobStatusResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("status".equals(fieldName)) {
                value.setStatus(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("count".equals(fieldName)) {
                // The three counters share deserializePrimitiveLong, so each one is stored as 0
                // when SimpleDeserializers.deserializeLong yields null.
                value.setCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("succeedJobs".equals(fieldName)) {
                value.setSucceedJobs(deserializePrimitiveLong(jp));
                return true;
            } else if ("failedJobs".equals(fieldName)) {
                value.setFailedJobs(deserializePrimitiveLong(jp));
                return true;
            }
            return false;
        }

        /**
         * Null becomes 0L and any other Long is unboxed; for example, a succeedJobs result of 7
         * stores 7 and a null result stores 0. Each counter is stored on its own, so nothing here
         * checks that succeedJobs plus failedJobs equals count.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public GetJobStatusResponseDeserializer() {
        super(new GetJobStatusResponseFieldDeserializer());
    }

    @Override
    public GetJobStatusResponse createValue() {
        return new GetJobStatusResponse();
    }
}
