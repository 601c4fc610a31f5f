/*
 * Builds an immutable ListContactsResponse through its builder, with its own token loop instead of
 * the AbstractDeserializer pattern used by its neighbours. It expects the parser to sit on the
 * value's first token. It returns null for JSON null, reads count, nextToken and a contacts list
 * parsed by ContactDeserializer, and skips every other member. When it returns, the parser is left
 * on the object's END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListContactsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Deserializer for {@link ListContactsResponse}, which is immutable and built through its builder.
 */
public class ListContactsResponseDeserializer implements JsonDeserializer<ListContactsResponse> {

    public static final JsonDeserializer<ListContactsResponse> INSTANCE = new ListContactsResponseDeserializer();

    @Override
    public ListContactsResponse deserialize(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        // A JSON null maps to a null result, and any token other than START_OBJECT is rejected
        // with a JsonParseException.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Expected start of object, got " + token, jp.getTokenLocation());
        }
        final ListContactsResponse.ListContactsResponseBuilder builder = ListContactsResponse.builder();
        // Each pass must start on a FIELD_NAME. If the input ends early, nextToken returns null
        // and the check below throws "Expected field name, got null".
        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            if (token != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
            }
            final String fieldName = jp.getCurrentName();
            // Moves onto the member's value so the readers below start on it. A null here means
            // the input ended after a name.
            if (jp.nextToken() == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            if ("count".equals(fieldName)) {
                Integer count = SimpleDeserializers.deserializeInteger(jp);
                // A null count becomes 0. For example, {"count":null} builds a response with count
                // 0 rather than failing.
                builder.count(count == null ? 0 : count);
            } else if ("nextToken".equals(fieldName)) {
                builder.nextToken(SimpleDeserializers.deserializeString(jp));
            } else if ("contacts".equals(fieldName)) {
                builder.contacts(new ListDeserializer<>(ContactDeserializer.INSTANCE).deserialize(jp));
            } else {
                // Unknown members are skipped. skipChildren jumps past a nested object or array
                // and does nothing for a scalar, which the next nextToken then passes over. For
                // example, "extra":{"a":1} is ignored whole.
                jp.skipChildren();
            }
        }
        // The builder is built once, after the closing brace. Members that never appeared keep the
        // builder's defaults.
        return builder.build();
    }
}
