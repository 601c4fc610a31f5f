/*
 * Builds a List of CloudDriveSubscription from a JSON array, delegating every element to
 * CloudDriveSubscriptionDeserializer.INSTANCE in array order. Callers position the parser on the
 * array's first token and get it back on the matching END_ARRAY.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the {@code Deserializer} to create Subscription objects.
 */
public class SubscriptionsListDeserializer implements JsonDeserializer<List<CloudDriveSubscription>> {

  /**
   * Singleton instance of this deserializer.
   */
  public static final JsonDeserializer<List<CloudDriveSubscription>> INSTANCE = 
      new SubscriptionsListDeserializer();

  @Override
  public List<CloudDriveSubscription> deserialize(final JsonParser json) throws IOException {

    // A null token returns null so callers can tell a missing list from an empty one; any other
    // non-array token is rejected with its location.
    JsonToken token = json.getCurrentToken();
    if (token == JsonToken.VALUE_NULL) {
      return null;
    }
    if (token != JsonToken.START_ARRAY) {
      throw new JsonParseException(json, "Expected start of array, got " + token,
          json.getTokenLocation());
    }

    final List<CloudDriveSubscription> list = new ArrayList<CloudDriveSubscription>();
    while ((token = json.nextToken()) != JsonToken.END_ARRAY) {
      // Input that stops inside the array leaves nextToken returning null and the parser closed,
      // so this check reports truncated JSON instead of handing no token to the element
      // deserializer.
      if (json.isClosed()) {
        throw new JsonParseException(json, "Unexpected end of input", json.getTokenLocation());
      }
      list.add(CloudDriveSubscriptionDeserializer.INSTANCE.deserialize(json));
    }
    return list;
  }
}
