/*
 * Deserializes a bulk face cluster lookup response. The constructor hands a nested field handler
 * to the base deserializer, and createValue provides the response instance that the handler writes
 * into.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BulkGetFaceClusterResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class BulkGetFaceClusterResponseDeserializer extends AbstractDeserializer<BulkGetFaceClusterResponse, BulkGetFaceClusterResponse> {
    public static final JsonDeserializer<BulkGetFaceClusterResponse> INSTANCE = new BulkGetFaceClusterResponseDeserializer();

    /**
     * Recognizes only facePairs and errorMap; any other field name returns false and leaves the
     * parser on that field's value.
     */
    public static class BulkFaceClusterResponseFieldDeserializer implements JsonFieldDeserializer<BulkGetFaceClusterResponse> {

        @Override
        public <U extends BulkGetFaceClusterResponse> boolean handleField(JsonParser parser, String fieldName, U response) throws IOException {
            if ("facePairs".equals(fieldName)) {
                // A new list reader wrapping the shared face pair reader is built for each
                // facePairs field, and the resulting list is stored through setFaceCluster.
                response.setFaceCluster(new ListDeserializer<>(FacePairDeserializer.INSTANCE).deserialize(parser));
                return true;
            } else if ("errorMap".equals(fieldName)) {
                response.setErrorMap(ErrorMapDeserializer.INSTANCE.deserialize(parser));
                return true;
            }
            return false;
        }
    }

    public BulkGetFaceClusterResponseDeserializer() {
        super(new BulkFaceClusterResponseFieldDeserializer());
    }

    @Override
    public BulkGetFaceClusterResponse createValue() {
        return new BulkGetFaceClusterResponse();
    }
}
