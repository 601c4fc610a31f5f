/*
 * Reads a NotificationTopicSubscription from JSON: the nested notificationTopic object is
 * delegated to NotificationTopicDeserializer.INSTANCE and the subscribed flag is read as a
 * boolean. Its own INSTANCE is in turn used by SubscribeNotificationTopicResponseDeserializer,
 * giving a three-level chain from response to subscription to topic.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.NotificationTopic;
import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link NotificationTopicSubscription}.
 */
public class NotificationTopicSubscriptionDeserializer extends AbstractDeserializer<NotificationTopicSubscription, NotificationTopicSubscription> {

    public static final JsonDeserializer<NotificationTopicSubscription> INSTANCE = new NotificationTopicSubscriptionDeserializer();

    public static class NotificationTopicSubscriptionFieldDeserializer implements JsonFieldDeserializer<NotificationTopicSubscription> {

        @Override
        public <U extends NotificationTopicSubscription> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("notificationTopic".equals(fieldName)) {
                value.setNotificationTopic(NotificationTopicDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("subscribed".equals(fieldName)) {
                // Boolean.TRUE.equals makes subscribed true only when the reader returns TRUE; a
                // null or false result both give false.
                value.setSubscribed(Boolean.TRUE.equals(SimpleDeserializers.deserializeBoolean(jp)));
                return true;
            }
            return false;
        }
    }

    public NotificationTopicSubscriptionDeserializer() {
        super(new NotificationTopicSubscriptionFieldDeserializer());
    }

    @Override
    public NotificationTopicSubscription createValue() {
        return new NotificationTopicSubscription();
    }
}
