/*
 * Turns a flat JSON object into a HashMap from key to string value, or returns null for a JSON
 * null. Unlike the NodeInfo readers it has no fixed key list, so every field is stored. Each value
 * is read through SimpleDeserializers.deserializeString, and the parser is left on END_OBJECT.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Deserializer for retrieving a property map
 */
public final class PropertyMapDeserializer implements JsonDeserializer {

    /**
     * Singleton
     */
    public static final JsonDeserializer<Map<String, String>> INSTANCE = new PropertyMapDeserializer();

    /**
     * @see JsonDeserializer#deserialize(JsonParser)
     */
    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final Map<String, String> ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_OBJECT) {
            throw new JsonParseException("Expected start of map, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new HashMap<String, String>();
            // For {"a":"1","b":"2"} the loop puts a→1 then b→2. A repeated key overwrites the
            // earlier entry, and {} yields an empty map rather than null.
            for (JsonToken ll_token = if_jp.nextToken(); ll_token != JsonToken.END_OBJECT;
                    ll_token = if_jp.nextToken()) {
                if (if_jp.getCurrentToken() != JsonToken.FIELD_NAME) {
                    throw new JsonParseException(
                            "Expected field name, got " + ll_currentToken, if_jp.getTokenLocation());
                }
                final String ll_propertyName = if_jp.getCurrentName();
                ll_token = if_jp.nextToken();
                // End of input between a key and its value throws rather than storing a partial
                // entry.
                if (ll_token == null) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                ll_object.put(ll_propertyName, SimpleDeserializers.deserializeString(if_jp));
            }
        }
        return ll_object;
    }

    /**
     * Private constructor.
     */
    private PropertyMapDeserializer() {
        super();
    }

}
