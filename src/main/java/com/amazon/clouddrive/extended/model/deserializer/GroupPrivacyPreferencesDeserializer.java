/*
 * Reads the root of a group's privacy preferences: a JSON object whose only recognised member,
 * preferenceSets, becomes a list of GroupPreferenceSet. From there the chain continues through
 * GroupPreferenceSetDeserializer, GroupPreferenceDeserializer and
 * GroupPreferenceValueDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.GroupPrivacyPreferences;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupPrivacyPreferences}.
 */
public class GroupPrivacyPreferencesDeserializer extends AbstractDeserializer<GroupPrivacyPreferences, GroupPrivacyPreferences> {

    public static final JsonDeserializer<GroupPrivacyPreferences> INSTANCE = new GroupPrivacyPreferencesDeserializer();

    public static class GroupPrivacyPreferencesFieldDeserializer implements JsonFieldDeserializer<GroupPrivacyPreferences> {

        @Override
        public <U extends GroupPrivacyPreferences> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // If preferenceSets is absent the setter is never called, so the field keeps whatever
            // the constructor used in createValue left there.
            if ("preferenceSets".equals(fieldName)) {
                value.setPreferenceSets(new ListDeserializer<>(GroupPreferenceSetDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Every other field name is reported as unhandled, and the parser is left where it
            // was.
            return false;
        }
    }

    public GroupPrivacyPreferencesDeserializer() {
        super(new GroupPrivacyPreferencesFieldDeserializer());
    }

    @Override
    public GroupPrivacyPreferences createValue() {
        return new GroupPrivacyPreferences();
    }
}
