/*
 * Reads a ListNotificationTopicSubscriptionsResponse. Its only recognised member,
 * notificationTopicSubscriptions, becomes a list of NotificationTopicSubscription objects, each
 * parsed by NotificationTopicSubscriptionDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListNotificationTopicSubscriptionsResponse}.
 */
public class ListNotificationTopicSubscriptionsResponseDeserializer extends AbstractDeserializer<ListNotificationTopicSubscriptionsResponse, ListNotificationTopicSubscriptionsResponse> {

    /**
     * Shared instance for callers. The handler holds no state, so one object serves every parse.
     */
    public static final JsonDeserializer<ListNotificationTopicSubscriptionsResponse> INSTANCE = new ListNotificationTopicSubscriptionsResponseDeserializer();

    public static class ListNotificationTopicSubscriptionsResponseFieldDeserializer implements JsonFieldDeserializer<ListNotificationTopicSubscriptionsResponse> {

        @Override
        public <U extends ListNotificationTopicSubscriptionsResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("notificationTopicSubscriptions".equals(fieldName)) {
                // A new ListDeserializer wraps the shared element deserializer each time this
                // member is read. The element instance is fetched when the member is met, not
                // while this class initialises.
                value.setNotificationTopicSubscriptions(new ListDeserializer<>(NotificationTopicSubscriptionDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Every other member name returns false without reading from the parser, so no paging
            // fields are read here.
            return false;
        }
    }

    public ListNotificationTopicSubscriptionsResponseDeserializer() {
        super(new ListNotificationTopicSubscriptionsResponseFieldDeserializer());
    }

    @Override
    public ListNotificationTopicSubscriptionsResponse createValue() {
        // A new response object per call.
        return new ListNotificationTopicSubscriptionsResponse();
    }
}
