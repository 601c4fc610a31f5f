/*
 * Reads a MemberPreferencesResponse from JSON, where the only recognized field is preferenceSets,
 * a list of group preference sets. createValue supplies the empty response, and the constructor
 * hands the field handler to the AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link MemberPreferencesResponse}.
 */
public class MemberPreferencesResponseDeserializer extends AbstractDeserializer<MemberPreferencesResponse, MemberPreferencesResponse> {

    public static final JsonDeserializer<MemberPreferencesResponse> INSTANCE = new MemberPreferencesResponseDeserializer();

    public static class MemberPreferencesResponseFieldDeserializer implements JsonFieldDeserializer<MemberPreferencesResponse> {

        @Override
        public <U extends MemberPreferencesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("preferenceSets".equals(fieldName)) {
                // A new ListDeserializer wraps the shared GroupPreferenceSetDeserializer.INSTANCE
                // on each call, so each list element is read as a GroupPreferenceSet.
                value.setPreferenceSets(new ListDeserializer<>(GroupPreferenceSetDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Any other name returns false without reading from jp.
            return false;
        }
    }

    public MemberPreferencesResponseDeserializer() {
        // The handler has no fields, so one handler serves every parse.
        super(new MemberPreferencesResponseFieldDeserializer());
    }

    @Override
    public MemberPreferencesResponse createValue() {
        return new MemberPreferencesResponse();
    }
}
