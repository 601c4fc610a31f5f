/*
 * Builds an UnsubscribeNotificationTopicResponse from JSON, where the only field read is
 * notificationTopicSubscription. Its nested object is parsed by the shared
 * NotificationTopicSubscriptionDeserializer instance. The field deserializer is passed to the base
 * class in the constructor, and createValue gives the fresh response that handleField fills.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link UnsubscribeNotificationTopicResponse}.
 */
public class UnsubscribeNotificationTopicResponseDeserializer extends AbstractDeserializer<UnsubscribeNotificationTopicResponse, UnsubscribeNotificationTopicResponse> {

    public static final JsonDeserializer<UnsubscribeNotificationTopicResponse> INSTANCE = new UnsubscribeNotificationTopicResponseDeserializer();

    public static class UnsubscribeNotificationTopicResponseFieldDeserializer implements JsonFieldDeserializer<UnsubscribeNotificationTopicResponse> {

        @Override
        public <U extends UnsubscribeNotificationTopicResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("notificationTopicSubscription".equals(fieldName)) {
                // The nested value is handed to the subscription deserializer on the same parser
                // rather than read here field by field.
                value.setNotificationTopicSubscription(NotificationTopicSubscriptionDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Other names return false and are not read by this handler.
            return false;
        }
    }

    public UnsubscribeNotificationTopicResponseDeserializer() {
        super(new UnsubscribeNotificationTopicResponseFieldDeserializer());
    }

    @Override
    public UnsubscribeNotificationTopicResponse createValue() {
        return new UnsubscribeNotificationTopicResponse();
    }
}
