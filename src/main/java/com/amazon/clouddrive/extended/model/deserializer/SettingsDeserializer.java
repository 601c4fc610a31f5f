/*
 * Reads a Settings object holding the favorite and hidden flags, each read by
 * SimpleDeserializers.deserializeBoolean. NodeExtendedDeserializer uses the shared INSTANCE for a
 * node's nested settings object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Settings}.
 */
public class SettingsDeserializer extends AbstractDeserializer<Settings, Settings> {

    public static final JsonDeserializer<Settings> INSTANCE = new SettingsDeserializer();

    public static class SettingsFieldDeserializer implements JsonFieldDeserializer<Settings> {

        @Override
        public <U extends Settings> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("favorite".equals(fieldName)) {
                // Unlike the node's isRoot and isShared flags, the result goes to the setter as
                // returned, with no Boolean.TRUE.equals step, so a null result is not turned into
                // false here.
                value.setFavorite(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            } else if ("hidden".equals(fieldName)) {
                value.setHidden(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            }
            return false;
        }
    }

    public SettingsDeserializer() {
        super(new SettingsFieldDeserializer());
    }

    @Override
    public Settings createValue() {
        return new Settings();
    }
}
