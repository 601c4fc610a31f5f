/*
 * Reads a flat JSON object whose values are integers into a HashMap keyed by field name. The
 * parser must be on START_OBJECT or a null value. Each pass reads a field name, moves to the
 * value, turns it into an Integer with SimpleDeserializers.deserializeInteger and stores the pair.
 * No field is skipped, so every name in the object ends up in the map.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A JSON deserializer for parsing an error map of names to integer values.
 */
public class ErrorMapDeserializer implements JsonDeserializer<Map<String, Integer>> {

    public static final JsonDeserializer<Map<String, Integer>> INSTANCE = new ErrorMapDeserializer();

    @Override
    public Map<String, Integer> deserialize(JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            // JSON null gives null, while an empty object {} gives an empty map, so callers can
            // tell the two apart.
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of map, got " + token, parser.getTokenLocation());
        }

        final Map<String, Integer> errors = new HashMap<>();
        while (true) {
            if (parser.nextToken() == JsonToken.END_OBJECT) {
                break; // finished
            }

            // field name
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            final String fieldName = parser.getCurrentName();

            // field value
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }
            Integer fieldValue = SimpleDeserializers.deserializeInteger(parser);
                // put keeps the last value for a repeated name, so {"a": 1, "a": 2} yields a=2.
                errors.put(fieldName, fieldValue);
            }
        // The map is a HashMap, so iterating it does not follow the order of the fields in the
        // JSON.
        return errors;
    }
}
