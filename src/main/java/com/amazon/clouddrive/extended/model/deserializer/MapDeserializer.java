/*
 * Reads one JSON object from a Jackson parser into a new HashMap, passing each field's value to a
 * caller-given value deserializer, so one loop serves string, integer and nested-object maps. The
 * parser must already sit on the object's opening token or a JSON null, and a normal return leaves
 * it on END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a JSON object into a map from field name to value, each value read by the given deserializer.
 * A JSON null gives null.
 */
public class MapDeserializer<V> implements JsonDeserializer<Map<String, V>> {
    private final JsonDeserializer<V> valueDeserializer;

    public MapDeserializer(JsonDeserializer<V> valueDeserializer) {
        this.valueDeserializer = valueDeserializer;
    }

    @Override
    public Map<String, V> deserialize(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Expected start of object, got " + token, jp.getTokenLocation());
        }
        Map<String, V> map = new HashMap<String, V>();
        // The value deserializer must leave jp on its value's last token so this nextToken lands
        // on the next name; e.g. {"a":1,"b":2} gives {a=1, b=2} and {} gives an empty map.
        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            if (token != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
            }
            String key = jp.getCurrentName();
            // Jackson's nextToken returns null at end of input, so a truncated {"a": fails here.
            if (jp.nextToken() == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            // A repeated key keeps only its last value.
            map.put(key, valueDeserializer.deserialize(jp));
        }
        return map;
    }
}
