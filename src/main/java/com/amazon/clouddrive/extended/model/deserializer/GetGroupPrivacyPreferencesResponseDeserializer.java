/*
 * Reads a group privacy preferences response by reusing the field handling of
 * MemberPreferencesResponseDeserializer. The handler is typed on MemberPreferencesResponse while
 * createValue yields GetGroupPrivacyPreferencesResponse, so the response is filled by the
 * member-preferences rules alone. No field of its own is recognised.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetGroupPrivacyPreferencesResponse;
import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupPrivacyPreferencesResponse}.
 */
public class GetGroupPrivacyPreferencesResponseDeserializer extends AbstractDeserializer<MemberPreferencesResponse, GetGroupPrivacyPreferencesResponse> {

    public static final JsonDeserializer<GetGroupPrivacyPreferencesResponse> INSTANCE = new GetGroupPrivacyPreferencesResponseDeserializer();

    public static class GetGroupPrivacyPreferencesResponseFieldDeserializer extends MemberPreferencesResponseDeserializer.MemberPreferencesResponseFieldDeserializer {

        /**
         * handleField returns exactly what the inherited handler returns; if a field is added
         * here, checking it after the super call keeps inherited names taking priority.
         */
        @Override
        public <U extends MemberPreferencesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetGroupPrivacyPreferencesResponseDeserializer() {
        super(new GetGroupPrivacyPreferencesResponseFieldDeserializer());
    }

    @Override
    public GetGroupPrivacyPreferencesResponse createValue() {
        return new GetGroupPrivacyPreferencesResponse();
    }
}
