/*
 * Parses a GetProfileResponse using the Profile field rules inherited from
 * ProfileDeserializer.ProfileFieldDeserializer. The handler adds no fields, and createValue
 * supplies the response object those rules populate.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetProfileResponse;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetProfileResponse}.
 */
public class GetProfileResponseDeserializer extends AbstractDeserializer<Profile, GetProfileResponse> {

    public static final JsonDeserializer<GetProfileResponse> INSTANCE = new GetProfileResponseDeserializer();

    public static class GetProfileResponseFieldDeserializer extends ProfileDeserializer.ProfileFieldDeserializer {

        @Override
        public <U extends Profile> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Returns true only when the parent handler consumed the field; otherwise false.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetProfileResponseDeserializer() {
        // Registers the inheriting handler with the superclass.
        super(new GetProfileResponseFieldDeserializer());
    }

    @Override
    public GetProfileResponse createValue() {
        return new GetProfileResponse();
    }
}
