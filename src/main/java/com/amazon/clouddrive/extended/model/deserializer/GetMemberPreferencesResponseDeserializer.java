/*
 * Reads a member preferences response through MemberPreferencesResponseDeserializer's field
 * handler. The handler works on MemberPreferencesResponse and createValue yields
 * GetMemberPreferencesResponse, the same arrangement
 * GetGroupPrivacyPreferencesResponseDeserializer uses, and no response-specific field is
 * recognised.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetMemberPreferencesResponse;
import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetMemberPreferencesResponse}.
 */
public class GetMemberPreferencesResponseDeserializer extends AbstractDeserializer<MemberPreferencesResponse, GetMemberPreferencesResponse> {

    public static final JsonDeserializer<GetMemberPreferencesResponse> INSTANCE = new GetMemberPreferencesResponseDeserializer();

    public static class GetMemberPreferencesResponseFieldDeserializer extends MemberPreferencesResponseDeserializer.MemberPreferencesResponseFieldDeserializer {

        @Override
        public <U extends MemberPreferencesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Forwards every name to the inherited handler and returns its answer; a new field
            // would go after this call so that inherited names match first.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            return false;
        }
    }

    public GetMemberPreferencesResponseDeserializer() {
        super(new GetMemberPreferencesResponseFieldDeserializer());
    }

    /**
     * createValue fixes the concrete type that INSTANCE returns.
     */
    @Override
    public GetMemberPreferencesResponse createValue() {
        return new GetMemberPreferencesResponse();
    }
}
