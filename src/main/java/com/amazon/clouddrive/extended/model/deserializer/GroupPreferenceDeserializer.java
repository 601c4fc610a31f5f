/*
 * Turns a JSON object for one group preference into a GroupPreference. Four string members are
 * copied directly, and availableValues is read as a list of GroupPreferenceValue objects. It sits
 * in the middle of a nesting chain: GroupPreferenceSetDeserializer uses this INSTANCE for each
 * entry of a set's preferences, and this class hands each available value to
 * GroupPreferenceValueDeserializer.INSTANCE.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceValue;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupPreference}.
 */
public class GroupPreferenceDeserializer extends AbstractDeserializer<GroupPreference, GroupPreference> {

    /**
     * Shared instance that GroupPreferenceSetDeserializer wraps in a ListDeserializer when it
     * reads a preferences array.
     */
    public static final JsonDeserializer<GroupPreference> INSTANCE = new GroupPreferenceDeserializer();

    public static class GroupPreferenceFieldDeserializer implements JsonFieldDeserializer<GroupPreference> {

        @Override
        public <U extends GroupPreference> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("title".equals(fieldName)) {
                value.setTitle(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("value".equals(fieldName)) {
                // The value is kept as the raw string whatever valueKind holds. No conversion
                // based on the kind happens here.
                value.setValue(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("valueKind".equals(fieldName)) {
                value.setValueKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("availableValues".equals(fieldName)) {
                // A new ListDeserializer is built each time this field appears, wrapping the
                // shared element deserializer. That element instance is looked up when the field
                // is met, not while this class initialises.
                value.setAvailableValues(new ListDeserializer<>(GroupPreferenceValueDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public GroupPreferenceDeserializer() {
        super(new GroupPreferenceFieldDeserializer());
    }

    @Override
    public GroupPreference createValue() {
        return new GroupPreference();
    }
}
