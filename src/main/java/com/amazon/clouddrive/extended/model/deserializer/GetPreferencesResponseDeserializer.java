/*
 * Fills a GetPreferencesResponse from JSON. The name, familyName and avatarNodeId fields are read
 * as strings, and autoAddContentToFamilyArchive is read as a boolean. createValue provides the
 * target object, and the constructor registers the field handler with the superclass.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetPreferencesResponse}.
 */
public class GetPreferencesResponseDeserializer extends AbstractDeserializer<GetPreferencesResponse, GetPreferencesResponse> {

    public static final JsonDeserializer<GetPreferencesResponse> INSTANCE = new GetPreferencesResponseDeserializer();

    public static class GetPreferencesResponseFieldDeserializer implements JsonFieldDeserializer<GetPreferencesResponse> {

        @Override
        public <U extends GetPreferencesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Names are compared exactly. Each matched branch reads its value and returns true.
            if ("name".equals(fieldName)) {
                value.setName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("familyName".equals(fieldName)) {
                value.setFamilyName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("avatarNodeId".equals(fieldName)) {
                value.setAvatarNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("autoAddContentToFamilyArchive".equals(fieldName)) {
                // The result of deserializeBoolean is passed to the setter as returned. Unlike the
                // progress responses in this package, there is no mapping of null to false.
                value.setAutoAddContentToFamilyArchive(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            }
            // Any other name returns false.
            return false;
        }
    }

    public GetPreferencesResponseDeserializer() {
        super(new GetPreferencesResponseFieldDeserializer());
    }

    @Override
    public GetPreferencesResponse createValue() {
        // New, empty preferences object on every call.
        return new GetPreferencesResponse();
    }
}
