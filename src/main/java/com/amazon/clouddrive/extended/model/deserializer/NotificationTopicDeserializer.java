/*
 * Reads a NotificationTopic from JSON, filling its id, display name and description, all as
 * strings. Its shared INSTANCE is also used by NotificationTopicSubscriptionDeserializer for the
 * nested topic object.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.NotificationTopic;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link NotificationTopic}.
 */
public class NotificationTopicDeserializer extends AbstractDeserializer<NotificationTopic, NotificationTopic> {

    /**
     * Shared and typed as JsonDeserializer so other readers in this package can call it for nested
     * topics.
     */
    public static final JsonDeserializer<NotificationTopic> INSTANCE = new NotificationTopicDeserializer();

    public static class NotificationTopicFieldDeserializer implements JsonFieldDeserializer<NotificationTopic> {

        @Override
        public <U extends NotificationTopic> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("notificationTopicId".equals(fieldName)) {
                value.setNotificationTopicId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("displayName".equals(fieldName)) {
                value.setDisplayName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("description".equals(fieldName)) {
                value.setDescription(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            return false;
        }
    }

    /**
     * The handler has no fields, so the one instance passed to the base serves every parse.
     */
    public NotificationTopicDeserializer() {
        super(new NotificationTopicFieldDeserializer());
    }

    @Override
    public NotificationTopic createValue() {
        return new NotificationTopic();
    }
}
