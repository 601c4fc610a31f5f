/*
 * Fills GetFacesForPersonResponse from JSON in the same way as the node variant: it reads the
 * faces array with a ListDeserializer over NodeFaceDeserializer.INSTANCE and returns false for any
 * other name in handleField. The constructor passes the field handler to AbstractDeserializer, and
 * createValue supplies the empty response.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetFacesForPersonResponse;
import com.amazon.clouddrive.extended.model.NodeFace;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetFacesForPersonResponse}.
 */
public class GetFacesForPersonResponseDeserializer extends AbstractDeserializer<GetFacesForPersonResponse, GetFacesForPersonResponse> {

    public static final JsonDeserializer<GetFacesForPersonResponse> INSTANCE = new GetFacesForPersonResponseDeserializer();

    public static class GetFacesForPersonResponseFieldDeserializer implements JsonFieldDeserializer<GetFacesForPersonResponse> {

        @Override
        public <U extends GetFacesForPersonResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("faces".equals(fieldName)) {
                // Elements use the same NodeFace deserializer as the node response, so both
                // responses produce lists of the same element type.
                value.setFaces(new ListDeserializer<>(NodeFaceDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // A null or unmatched name falls through to false.
            return false;
        }
    }

    public GetFacesForPersonResponseDeserializer() {
        super(new GetFacesForPersonResponseFieldDeserializer());
    }

    @Override
    public GetFacesForPersonResponse createValue() {
        return new GetFacesForPersonResponse();
    }
}
