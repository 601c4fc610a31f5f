/*
 * Reads the faces-for-node response, whose one recognised field, faces, is an array of NodeFace
 * objects read element by element by NodeFaceDeserializer.INSTANCE via a ListDeserializer. The
 * constructor gives the field handling to AbstractDeserializer, and createValue returns the empty
 * response that it fills.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetFacesForNodeResponse;
import com.amazon.clouddrive.extended.model.NodeFace;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetFacesForNodeResponse}.
 */
public class GetFacesForNodeResponseDeserializer extends AbstractDeserializer<GetFacesForNodeResponse, GetFacesForNodeResponse> {

    public static final JsonDeserializer<GetFacesForNodeResponse> INSTANCE = new GetFacesForNodeResponseDeserializer();

    public static class GetFacesForNodeResponseFieldDeserializer implements JsonFieldDeserializer<GetFacesForNodeResponse> {

        @Override
        public <U extends GetFacesForNodeResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("faces".equals(fieldName)) {
                // A fresh ListDeserializer is built on each occurrence of faces, while the element
                // deserializer is the shared instance, as in
                // GetFacesForPersonResponseDeserializer.
                value.setFaces(new ListDeserializer<>(NodeFaceDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Any other field name returns false.
            return false;
        }
    }

    public GetFacesForNodeResponseDeserializer() {
        super(new GetFacesForNodeResponseFieldDeserializer());
    }

    @Override
    public GetFacesForNodeResponse createValue() {
        return new GetFacesForNodeResponse();
    }
}
