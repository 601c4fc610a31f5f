/*
 * Reads a TopicInfo from a JSON object, keeping only the "nodeType" string and skipping every
 * other member. Values go into a TopicInfo.Builder, and build() runs once the closing brace is
 * reached, leaving the parser on END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.TopicInfo;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class TopicInfoDeserializer implements JsonDeserializer<TopicInfo> {

  /**
   * Singleton instance of this deserializer.
   */
  public static final JsonDeserializer<TopicInfo> INSTANCE = new TopicInfoDeserializer();

  @Override
  public TopicInfo deserialize(final JsonParser json) throws IOException {

    JsonToken token = json.getCurrentToken();
    if (token == JsonToken.VALUE_NULL) {
      return null;
    }
    if (token != JsonToken.START_OBJECT) {
      throw new JsonParseException(json, "Expected start of object, got " + token,
          json.getTokenLocation());
    }

    String fieldName;
    TopicInfo.Builder builder = new TopicInfo.Builder();
    // Each pass must start on a member name. Reading the name, stepping to its value and then
    // consuming that value keeps the parser aligned for the next nextToken.
    while (json.nextToken() != JsonToken.END_OBJECT) {
      if (json.getCurrentToken() != JsonToken.FIELD_NAME) {
        throw new JsonParseException(json, "Expected field name, got " + token,
            json.getTokenLocation());
      }
      fieldName = json.getCurrentName();
      if (json.nextToken() == null) {
        throw new JsonParseException(json, "Unexpected end of input", json.getTokenLocation());
      }
      if ("nodeType".equals(fieldName)) {
        builder.withNodeType(SimpleDeserializers.deserializeString(json));
      } else {
        // skipChildren jumps past a nested object or array to its closing token and does nothing
        // for a scalar, so for {"nodeType":"FILE","x":{"a":1}} only FILE is kept.
        json.skipChildren();
      }
    }
    return builder.build();
  }
}
