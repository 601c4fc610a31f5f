/*
 * Maps a JSON object carrying a single isContentRestricted flag onto a GroupRestriction.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupRestriction;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GroupRestriction}.
 */
public class GroupRestrictionDeserializer extends AbstractDeserializer<GroupRestriction, GroupRestriction> {

    public static final JsonDeserializer<GroupRestriction> INSTANCE = new GroupRestrictionDeserializer();

    public static class GroupRestrictionFieldDeserializer implements JsonFieldDeserializer<GroupRestriction> {

        @Override
        public <U extends GroupRestriction> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("isContentRestricted".equals(fieldName)) {
                // The flag is read by SimpleDeserializers.deserializeBoolean and passed straight
                // to the setter. No default is chosen here when the member is missing.
                value.setIsContentRestricted(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            }
            // Any name other than exactly isContentRestricted, including near spellings, returns
            // false with the parser untouched.
            return false;
        }
    }

    public GroupRestrictionDeserializer() {
        super(new GroupRestrictionFieldDeserializer());
    }

    @Override
    public GroupRestriction createValue() {
        // A fresh GroupRestriction per call.
        return new GroupRestriction();
    }
}
