/*
 * Turns a JSON array of strings into a java.util.List of String, or returns null for a JSON null.
 * The parser must already sit on the array's first token, and it is left on its END_ARRAY. Each
 * element is read through SimpleDeserializers.deserializeString.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public final class LabelListDeserializer implements JsonDeserializer {

    public static final JsonDeserializer<List<String>> INSTANCE = new LabelListDeserializer();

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
            // Each pass reads one element: for ["a","b"] the list gets a, then b, and the
            // END_ARRAY stops the loop. An empty array yields an empty list, not null.
            for (ll_currentToken = if_jp.nextToken(); ll_currentToken != JsonToken.END_ARRAY;
                    ll_currentToken = if_jp.nextToken()) {
                if (if_jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", if_jp.getTokenLocation());
                }
                ll_object.add(SimpleDeserializers.deserializeString(if_jp));
            }
        }
        return ll_object;
    }

    private LabelListDeserializer() {
        super();
    }
}
