/*
 * Reads a JSON object into a ProviderCollectionId holding a providerId string and a list of
 * collectionId strings; any other field is skipped. The token walk matches the other object
 * readers here: check the opening token, then alternate field name and value until the closing
 * brace.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.amazon.clouddrive.model.deserializer.SimpleListDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public class ProviderCollectionIdDeserializer implements JsonDeserializer<ProviderCollectionId> {

    public static final JsonDeserializer<ProviderCollectionId> INSTANCE = new ProviderCollectionIdDeserializer();
    
    @Override
    public ProviderCollectionId deserialize(final JsonParser parser) throws IOException {
        // Returns null for a JSON null and throws for any token other than an object start, so
        // callers must position the parser on the value first.
        final JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token, parser.getTokenLocation());
        }

        final ProviderCollectionId collection = new ProviderCollectionId();

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            final String fieldName = parser.getCurrentName();
            // Moving onto the value before the switch lets each reader start at the value's own
            // first token.
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }
            switch (fieldName) {
                case "providerId": 
                    collection.setProviderId(SimpleDeserializers.deserializeString(parser));
                    break;
                case "collectionIds":
                    // The shared string-list reader builds the list from the array at the current
                    // token.
                    collection.setCollectionIds(SimpleListDeserializers.STRING_LIST_DESERIALIZER.deserialize(parser));
                    break;
                default:
                    parser.skipChildren();
            }
        }        
        return collection;
    }
}
