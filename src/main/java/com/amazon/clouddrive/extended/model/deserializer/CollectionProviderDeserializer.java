/*
 * Reads a CollectionProvider from JSON by walking the object's tokens directly, copying providerId
 * and providerName and skipping every other field. The parser must already sit on the object's
 * opening token or on a null. On a normal return it sits on the matching END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CollectionProvider;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class CollectionProviderDeserializer implements JsonDeserializer<CollectionProvider> {

    public static final JsonDeserializer<CollectionProvider> INSTANCE = new CollectionProviderDeserializer();

    @Override
    public CollectionProvider deserialize(JsonParser parser) throws IOException {
        JsonToken jsonToken = parser.getCurrentToken();

        // A JSON null yields a null provider instead of an empty object.
        if (jsonToken == JsonToken.VALUE_NULL) {
            return null;
        }

        if (jsonToken != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + jsonToken,
                    parser.getTokenLocation());
        }

        CollectionProvider collectionProvider = new CollectionProvider();

        while (true) {
            // If this is the end of the object, break.
            if (parser.nextToken() == JsonToken.END_OBJECT) {
                break;
            }

            // At this point, the current token should be the field name.
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + parser.getCurrentToken(),
                        parser.getTokenLocation());
            }
            String fieldName = parser.getCurrentName();

            // Now we need to grab the next token that contains the value of the field.
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }

            if ("providerId".equals(fieldName)) {
                collectionProvider.setProviderId(SimpleDeserializers.deserializeString(parser));
            }
            else if ("providerName".equals(fieldName)) {
                collectionProvider.setProviderName(SimpleDeserializers.deserializeString(parser));
            }
            else {
                // ignore unknown fields
                parser.skipChildren();
            }
        }

        return collectionProvider;
    }
}
