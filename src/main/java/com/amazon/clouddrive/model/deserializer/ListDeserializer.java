/*
 * Reads a JSON array by handing each element to the element reader, and follows the same cursor
 * contract for the array as a whole: it starts on the opening bracket and returns with the parser
 * on the closing one. A JSON null yields null rather than an empty list, and any other starting
 * token is rejected.
 */
package com.amazon.clouddrive.model.deserializer;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListDeserializer<T> implements JsonDeserializer<List<T>> {
    private final JsonDeserializer<T> elementDeserializer;

    public ListDeserializer(JsonDeserializer<T> elementDeserializer) {
        this.elementDeserializer = elementDeserializer;
    }

    @Override
    public List<T> deserialize(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_ARRAY) {
            throw new JsonParseException(jp, "Expected start of array, got " + token, jp.getTokenLocation());
        }
        List<T> list = new ArrayList<T>();
        while ((token = jp.nextToken()) != JsonToken.END_ARRAY) {
            // A null token means the input ended inside the array.
            if (token == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            list.add(elementDeserializer.deserialize(jp));
        }
        return list;
    }
}
