/*
 * Builds a GroupPreferenceSet from a JSON object holding an id, a title and a preferences list.
 * Each preference is parsed by GroupPreferenceDeserializer. GroupPrivacyPreferencesDeserializer
 * uses this INSTANCE for every element of its preferenceSets, making this the second level of the
 * privacy-preferences tree.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupPreferenceSet}.
 */
public class GroupPreferenceSetDeserializer extends AbstractDeserializer<GroupPreferenceSet, GroupPreferenceSet> {

    public static final JsonDeserializer<GroupPreferenceSet> INSTANCE = new GroupPreferenceSetDeserializer();

    public static class GroupPreferenceSetFieldDeserializer implements JsonFieldDeserializer<GroupPreferenceSet> {

        @Override
        public <U extends GroupPreferenceSet> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("title".equals(fieldName)) {
                value.setTitle(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("preferences".equals(fieldName)) {
                // Each element goes to GroupPreferenceDeserializer.INSTANCE, which in turn reads
                // that preference's availableValues list. So this one call parses two further
                // levels of nesting.
                value.setPreferences(new ListDeserializer<>(GroupPreferenceDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Any other name returns false without reading from the parser.
            return false;
        }
    }

    public GroupPreferenceSetDeserializer() {
        super(new GroupPreferenceSetFieldDeserializer());
    }

    @Override
    public GroupPreferenceSet createValue() {
        // A new set per call keeps the results of separate parses apart.
        return new GroupPreferenceSet();
    }
}
