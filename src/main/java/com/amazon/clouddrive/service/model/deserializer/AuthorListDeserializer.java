/*
 * Reads a JSON array of strings, such as an authors list, into a list of String, converting each
 * element with SimpleDeserializers.deserializeString. Null maps to null, an array to a list, and
 * anything else throws.
 */
package com.amazon.clouddrive.service.model.deserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Used to deserialize on the wire JSON authors lists. Uses {@link SimpleDeserializers#deserializeString}. A JSON string
 * list is simply an array of string with no other object properties.
 * 
 */
public final class AuthorListDeserializer implements JsonDeserializer {
    private AuthorListDeserializer() {
    }

    /**
     * Instance of this class.
     */
    public static final JsonDeserializer<List<String>> INSTANCE = new AuthorListDeserializer();

    /**
     * The {@inheritDoc JsonDeserializer}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object deserialize(final JsonParser jp) throws IOException {
        final JsonToken token = jp.getCurrentToken();

        final List<String> values;
        if (token == JsonToken.VALUE_NULL) {
            values = null;
        } else if (token == JsonToken.START_ARRAY) {
            values = new ArrayList<String>();

            // One token per pass moves from one scalar element to the next; an empty array []
            // breaks on the first pass and yields an empty list, and ["a","b"] yields a two-entry
            // list in that order.
            while (true) {
                JsonToken t = jp.nextToken();
                if (t == JsonToken.END_ARRAY) {
                    break;
                }
                // Stops with an error if input runs out before the closing bracket, rather than
                // reading on from a closed parser.
                if (jp.isClosed()) {
                    throw new JsonParseException("Unexpected end of input", jp.getTokenLocation());
                }
                values.add(SimpleDeserializers.deserializeString(jp));
            }
        } else {
            throw new JsonParseException("Expected start of array, got " + token, jp.getTokenLocation());
        }

        return values;
    }
}
