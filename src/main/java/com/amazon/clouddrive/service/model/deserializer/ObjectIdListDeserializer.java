/*
 * Reads a JSON array of string ids into a List of String with the same steps as
 * LabelListDeserializer. A JSON null gives null, [] gives an empty list, and the parser is left on
 * END_ARRAY for the caller to advance past.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class ObjectIdListDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<List<String>> INSTANCE = new ObjectIdListDeserializer();

    @Override
    public final Object deserialize(final JsonParser if_jp) throws IOException {
        JsonToken ll_currentToken = if_jp.getCurrentToken();
        final List<String> ll_object;
        if (ll_currentToken == JsonToken.VALUE_NULL) {
            ll_object = null;
        } else if (ll_currentToken != JsonToken.START_ARRAY) {
            throw new JsonParseException(
                    "Expected start of array, got " + ll_currentToken, if_jp.getTokenLocation());
        } else {
            ll_object = new ArrayList<String>();
            for (ll_currentToken = if_jp.nextToken(); ll_currentToken != JsonToken.END_ARRAY;
                    ll_currentToken = if_jp.nextToken()) {
                if (if_jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                // Each element is converted while the parser sits on it; for ["p1","p2"] two adds
                // happen before END_ARRAY ends the loop.
                ll_object.add(SimpleDeserializers.deserializeString(if_jp));
            }
        }
        return ll_object;
    }

    private ObjectIdListDeserializer() {
        super();
    }
}
