/*
 * Reads a Profile from JSON. The customer id is a plain string and capabilities a list of strings,
 * while names, avatar, preferences and unseen aggregations are nested objects, each read by the
 * shared INSTANCE of its own deserializer. createValue supplies the empty Profile, and the
 * constructor hands the field handler to the AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Avatar;
import com.amazon.clouddrive.extended.model.Names;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.extended.model.ProfilePreferences;
import com.amazon.clouddrive.extended.model.UnseenAggregations;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Profile}.
 */
public class ProfileDeserializer extends AbstractDeserializer<Profile, Profile> {

    public static final JsonDeserializer<Profile> INSTANCE = new ProfileDeserializer();

    public static class ProfileFieldDeserializer implements JsonFieldDeserializer<Profile> {

        @Override
        public <U extends Profile> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("customerId".equals(fieldName)) {
                value.setCustomerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("names".equals(fieldName)) {
                // The nested readers are used without imports, so by Java's rules they sit in this
                // same package; only their model types are imported.
                value.setNames(NamesDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("avatar".equals(fieldName)) {
                value.setAvatar(AvatarDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("capabilities".equals(fieldName)) {
                // capabilities use the shared string-list reader rather than a new
                // ListDeserializer, since the elements are plain strings.
                value.setCapabilities(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(jp));
                return true;
            } else if ("preferences".equals(fieldName)) {
                value.setPreferences(ProfilePreferencesDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("unseenAggregations".equals(fieldName)) {
                value.setUnseenAggregations(UnseenAggregationsDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public ProfileDeserializer() {
        super(new ProfileFieldDeserializer());
    }

    @Override
    public Profile createValue() {
        return new Profile();
    }
}
