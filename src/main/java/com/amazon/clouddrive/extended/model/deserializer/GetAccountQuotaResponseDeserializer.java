/*
 * Reads an account quota JSON object into GetAccountQuotaResponse, taking quota and available as
 * primitive longs and lastCalculated as a string. AbstractDeserializer receives the field handler
 * from the constructor and uses createValue for the empty target; handleField returns false for
 * any other name.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.GetAccountQuotaResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetAccountQuotaResponse}.
 */
public class GetAccountQuotaResponseDeserializer extends AbstractDeserializer<GetAccountQuotaResponse, GetAccountQuotaResponse> {

    public static final JsonDeserializer<GetAccountQuotaResponse> INSTANCE = new GetAccountQuotaResponseDeserializer();

    public static class GetAccountQuotaResponseFieldDeserializer implements JsonFieldDeserializer<GetAccountQuotaResponse> {

        @Override
        public <U extends GetAccountQuotaResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("quota".equals(fieldName)) {
                // quota and available share deserializePrimitiveLong, so a null from
                // SimpleDeserializers.deserializeLong is stored as 0 rather than unboxed.
                value.setQuota(deserializePrimitiveLong(jp));
                return true;
            } else if ("available".equals(fieldName)) {
                value.setAvailable(deserializePrimitiveLong(jp));
                return true;
            } else if ("lastCalculated".equals(fieldName)) {
                // lastCalculated stays a string; no time parsing is done here.
                value.setLastCalculated(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }

        /**
         * Null maps to 0L and any other Long is unboxed as is; for example, 1000 stays 1000 and
         * null becomes 0.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public GetAccountQuotaResponseDeserializer() {
        super(new GetAccountQuotaResponseFieldDeserializer());
    }

    @Override
    public GetAccountQuotaResponse createValue() {
        return new GetAccountQuotaResponse();
    }
}
