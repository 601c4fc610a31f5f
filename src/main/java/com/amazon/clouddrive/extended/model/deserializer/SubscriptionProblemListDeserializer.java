/*
 * Turns a JSON array of subscription-problem objects into a List, handing each element to
 * SubscriptionProblemDeserializer.INSTANCE in array order. The parser must already sit on the
 * array's opening token, and on return it sits on the matching END_ARRAY.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SubscriptionProblem;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionProblemListDeserializer implements JsonDeserializer<List<SubscriptionProblem>> {

  /**
   * Singleton instance of this deserializer.
   */
  public static final JsonDeserializer<List<SubscriptionProblem>> INSTANCE =
      new SubscriptionProblemListDeserializer();

  @Override
  public List<SubscriptionProblem> deserialize(final JsonParser json) throws IOException {

    // JSON null yields null rather than an empty list, while [] yields an empty list.
    JsonToken token = json.getCurrentToken();
    if (token == JsonToken.VALUE_NULL) {
      return null;
    }
    if (token != JsonToken.START_ARRAY) {
      throw new JsonParseException(json, "Expected start of array, got " + token,
          json.getTokenLocation());
    }

    final List<SubscriptionProblem> list = new ArrayList<SubscriptionProblem>();
    // Each pass moves to the next element's first token, so the loop relies on the element
    // deserializer leaving the parser on that element's last token.
    while ((token = json.nextToken()) != JsonToken.END_ARRAY) {
      if (json.isClosed()) {
        throw new JsonParseException(json, "Unexpected end of input", json.getTokenLocation());
      }
      list.add(SubscriptionProblemDeserializer.INSTANCE.deserialize(json));
    }
    return list;
  }
}
