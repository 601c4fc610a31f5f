/*
 * Reads a JSON object whose keys are arbitrary strings into a HashMap, reading each value as a
 * ReactionSummary through ReactionSummaryDeserializer.INSTANCE. Unlike the fixed-field readers,
 * every key is kept and none is skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReactionSummaryMapDeserializer implements JsonDeserializer<Map<String, ReactionSummary>> {
    
    public static final JsonDeserializer<Map<String, ReactionSummary>> INSTANCE = 
        new ReactionSummaryMapDeserializer();

    @Override
    public Map<String, ReactionSummary> deserialize(JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        // A JSON null gives a null map, while an empty object {} gives an empty map, so callers
        // can tell the two apart.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of map, got " + token, parser.getTokenLocation());
        }

        Map<String, ReactionSummary> value = new HashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            String fieldName = parser.getCurrentName();
            
            // Moves onto the value so the summary reader starts at its first token; null means
            // input ended early.
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }  

            // A repeated key overwrites the earlier entry, so the last occurrence wins.
            value.put(fieldName, ReactionSummaryDeserializer.INSTANCE.deserialize(parser));
        }
        return value;
    }

    
}
