/*
 * Reads a group share info response in two layers. The inherited GroupDeserializer field handler
 * fills the group fields, and this handler adds ownerProfile and privacyPreferences, each read by
 * its own shared nested deserializer. createValue supplies a GetGroupShareInfoResponse for the
 * handler to fill.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.GroupPrivacyPreferences;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupShareInfoResponse}.
 */
public class GetGroupShareInfoResponseDeserializer extends AbstractDeserializer<Group, GetGroupShareInfoResponse> {

    public static final JsonDeserializer<GetGroupShareInfoResponse> INSTANCE = new GetGroupShareInfoResponseDeserializer();

    public static class GetGroupShareInfoResponseFieldDeserializer extends GroupDeserializer.GroupFieldDeserializer {

        @Override
        public <U extends Group> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Group fields are tried first, so a name the group handler accepts never reaches the
            // branches below.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            // The handler accepts any Group; when the value is not a share info response, the
            // extra fields have nowhere to go, so they are reported unhandled instead of causing a
            // failed cast.
            if (!(value instanceof GetGroupShareInfoResponse)) {
                return false;
            }
            final GetGroupShareInfoResponse response = (GetGroupShareInfoResponse) value;
            if ("ownerProfile".equals(fieldName)) {
                response.setOwnerProfile(ProfileDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("privacyPreferences".equals(fieldName)) {
                response.setPrivacyPreferences(GroupPrivacyPreferencesDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public GetGroupShareInfoResponseDeserializer() {
        super(new GetGroupShareInfoResponseFieldDeserializer());
    }

    @Override
    public GetGroupShareInfoResponse createValue() {
        return new GetGroupShareInfoResponse();
    }
}
