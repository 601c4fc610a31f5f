/*
 * Reads a GetSubscriptionsResponse whose single recognised field, subscriptionsList, is an array
 * of CloudDriveSubscription. Each element is parsed by CloudDriveSubscriptionDeserializer.INSTANCE
 * through a ListDeserializer. createValue supplies the object, and the handler sets the list.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetSubscriptionsResponse}.
 */
public class GetSubscriptionsResponseDeserializer extends AbstractDeserializer<GetSubscriptionsResponse, GetSubscriptionsResponse> {

    public static final JsonDeserializer<GetSubscriptionsResponse> INSTANCE = new GetSubscriptionsResponseDeserializer();

    public static class GetSubscriptionsResponseFieldDeserializer implements JsonFieldDeserializer<GetSubscriptionsResponse> {

        @Override
        public <U extends GetSubscriptionsResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("subscriptionsList".equals(fieldName)) {
                // Wraps the shared element deserializer in a new ListDeserializer and reads the
                // whole array starting at the parser's current position.
                value.setSubscriptionsList(new ListDeserializer<>(CloudDriveSubscriptionDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Unrecognised names return false.
            return false;
        }
    }

    public GetSubscriptionsResponseDeserializer() {
        super(new GetSubscriptionsResponseFieldDeserializer());
    }

    @Override
    public GetSubscriptionsResponse createValue() {
        // New response per call.
        return new GetSubscriptionsResponse();
    }
}
