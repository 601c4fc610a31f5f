/*
 * Turns a family JSON object into GetFamilyResponse: familyId and callerId are read as strings,
 * and members as an array whose elements go to CustomerInfoDeserializer.INSTANCE through a
 * ListDeserializer. The constructor registers the field handler with AbstractDeserializer, and
 * createValue returns the empty response that handleField fills, one recognised field per call.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetFamilyResponse}.
 */
public class GetFamilyResponseDeserializer extends AbstractDeserializer<GetFamilyResponse, GetFamilyResponse> {

    public static final JsonDeserializer<GetFamilyResponse> INSTANCE = new GetFamilyResponseDeserializer();

    public static class GetFamilyResponseFieldDeserializer implements JsonFieldDeserializer<GetFamilyResponse> {

        @Override
        public <U extends GetFamilyResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("familyId".equals(fieldName)) {
                value.setFamilyId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("callerId".equals(fieldName)) {
                value.setCallerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("members".equals(fieldName)) {
                // A new ListDeserializer is made for each members field met, and each array
                // element is read by the shared CustomerInfo deserializer.
                value.setMembers(new ListDeserializer<>(CustomerInfoDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Names other than these three return false and leave the value unchanged.
            return false;
        }
    }

    public GetFamilyResponseDeserializer() {
        super(new GetFamilyResponseFieldDeserializer());
    }

    @Override
    public GetFamilyResponse createValue() {
        return new GetFamilyResponse();
    }
}
