/*
 * Fills a GroupPreferenceValue from a JSON object with id, title and description, all read as
 * strings. It is the leaf of the privacy-preferences chain and is reached through
 * GroupPreferenceDeserializer's availableValues list.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPreferenceValue;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupPreferenceValue}.
 */
public class GroupPreferenceValueDeserializer extends AbstractDeserializer<GroupPreferenceValue, GroupPreferenceValue> {

    /**
     * Shared instance that GroupPreferenceDeserializer wraps in a ListDeserializer for each
     * availableValues array.
     */
    public static final JsonDeserializer<GroupPreferenceValue> INSTANCE = new GroupPreferenceValueDeserializer();

    public static class GroupPreferenceValueFieldDeserializer implements JsonFieldDeserializer<GroupPreferenceValue> {

        @Override
        public <U extends GroupPreferenceValue> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Only these three exact, case-sensitive names are handled. A name such as Title in
            // other casing would not match, and the method returns false.
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("title".equals(fieldName)) {
                value.setTitle(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("description".equals(fieldName)) {
                value.setDescription(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    public GroupPreferenceValueDeserializer() {
        super(new GroupPreferenceValueFieldDeserializer());
    }

    @Override
    public GroupPreferenceValue createValue() {
        // Returns a fresh object on every call, so values read for one list element never leak
        // into the next.
        return new GroupPreferenceValue();
    }
}
