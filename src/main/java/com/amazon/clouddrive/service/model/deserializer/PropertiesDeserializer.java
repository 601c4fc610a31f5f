/*
 * Reads a two-level JSON object into a HashMap. The outer members are read here, and each value is
 * the map PropertyMapDeserializer returns for that member. JSON null gives null, other non-object
 * tokens fail, and {} gives an empty map.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Maps each owner application to its property map. A JSON null gives null.
 */
public final class PropertiesDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<Map<String, Map<String, String>>> INSTANCE = new PropertiesDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            return null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of object, got " + ll_currentToken, if_jp.getTokenLocation());
        }
        final Map<String, Map<String, String>> ll_map = new HashMap<String, Map<String, String>>();
        // For {"a":{"k":"v"},"b":null} the loop stores a and then b, each value being whatever
        // PropertyMapDeserializer returns for that token.
        for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT; ll_token = if_jp.nextToken()) {
            if (ll_token != JsonToken.FIELD_NAME) {
                throw new JsonParseException("Expected field name, got " + ll_token, if_jp.getTokenLocation());
            }
            final String ll_key = if_jp.getCurrentName();
            if (if_jp.nextToken() == null) {
                throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
            }
            // A repeated outer key overwrites the earlier map, and the inner maps are not merged.
            ll_map.put(ll_key, PropertyMapDeserializer.INSTANCE.deserialize(if_jp));
        }
        return ll_map;
    }

    private PropertiesDeserializer() {
        super();
    }
}
