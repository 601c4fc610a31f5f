/*
 * Reads a SubscribeNotificationTopicResponse whose one recognized field,
 * notificationTopicSubscription, is delegated to
 * NotificationTopicSubscriptionDeserializer.INSTANCE, which in turn reads the nested notification
 * topic. createValue supplies the empty response, and the constructor passes the single-field
 * handler to the AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link SubscribeNotificationTopicResponse}.
 */
public class SubscribeNotificationTopicResponseDeserializer extends AbstractDeserializer<SubscribeNotificationTopicResponse, SubscribeNotificationTopicResponse> {

    public static final JsonDeserializer<SubscribeNotificationTopicResponse> INSTANCE = new SubscribeNotificationTopicResponseDeserializer();

    public static class SubscribeNotificationTopicResponseFieldDeserializer implements JsonFieldDeserializer<SubscribeNotificationTopicResponse> {

        @Override
        public <U extends SubscribeNotificationTopicResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("notificationTopicSubscription".equals(fieldName)) {
                value.setNotificationTopicSubscription(NotificationTopicSubscriptionDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public SubscribeNotificationTopicResponseDeserializer() {
        super(new SubscribeNotificationTopicResponseFieldDeserializer());
    }

    @Override
    public SubscribeNotificationTopicResponse createValue() {
        return new SubscribeNotificationTopicResponse();
    }
}
