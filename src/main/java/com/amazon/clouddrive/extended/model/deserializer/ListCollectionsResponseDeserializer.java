/*
 * Walks one JSON object token by token with Jackson to fill a ListCollectionsResponse.
 * "collections" goes through a shared list deserializer built on CollectionDeserializer, while
 * "count" and "nextToken" go through SimpleDeserializers. On entry the parser must already sit on
 * the object's first token. On a normal return it sits on the object's END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.ListCollectionsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

/**
 * Deserializer for {@link ListCollectionsResponse}.
 */
public class ListCollectionsResponseDeserializer implements JsonDeserializer<ListCollectionsResponse> {

    /**
     * Reusable instance of {@link ListCollectionsResponseDeserializer}.
     */
    public static final JsonDeserializer<ListCollectionsResponse> INSTANCE =
            new ListCollectionsResponseDeserializer();

    /**
     * Collections deserializer.
     */
    public static final JsonDeserializer<List<Collection>> COLLECTIONS_DESERIALIZER =
            new ListDeserializer<Collection>(new CollectionDeserializer());

    @Override
    public ListCollectionsResponse deserialize(JsonParser jp) throws IOException {
        ListCollectionsResponse response = new ListCollectionsResponse();

        // This reads the current token without advancing, so the caller positions the parser. A
        // JSON null yields null rather than the empty response allocated above.
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;

        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Expected start of object, got " + token,
                                         jp.getTokenLocation());
        }

        // Each pass reads one field: its name token, then its value token, then whatever the value
        // deserializer consumes. END_OBJECT in the name position is the only normal exit.
        while (true) {
            // Get the field name or the end of object token
            if ((token = jp.nextToken()) == JsonToken.END_OBJECT) {
                return response;

            } else if (token != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Expected field name, got " + token,
                                             jp.getTokenLocation());
            }

            String field = jp.getCurrentName();
            // The parser moves onto the value before dispatch, so each value deserializer starts
            // on the value's first token, for example START_ARRAY for "collections". Input that
            // ends after a name, such as {"count", fails here.
            if ((token = jp.nextToken()) == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            if ("collections".equals(field)) {
                response.setCollections(COLLECTIONS_DESERIALIZER.deserialize(jp));
            } else if ("count".equals(field)) {
                // When deserializeInteger returns null, the count is stored as 0L. For example,
                // "count": 7 stores 7 widened to long.
                Integer count = SimpleDeserializers.deserializeInteger(jp);
                response.setCount(count == null ? 0L : count);
            } else if ("nextToken".equals(field)) {
                response.setNextToken(SimpleDeserializers.deserializeString(jp));
            } else {
                // Ignore unknown fields
                jp.skipChildren();
            }
        }
    }
}
