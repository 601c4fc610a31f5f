/*
 * Reads a JSON object into a ProviderCollection, taking providerId as a string and collections as
 * a list of Collection objects, and ignoring other fields. Field names are matched in a switch
 * after the parser is moved onto each value, so each branch starts on the value's first token.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.ProviderCollection;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public class ProviderCollectionDeserializer implements JsonDeserializer<ProviderCollection> {

    public static final JsonDeserializer<ProviderCollection> INSTANCE = new ProviderCollectionDeserializer();
    
    /**
     * Built once and shared, wrapping CollectionDeserializer so each array element is read as a
     * Collection.
     */
    public static final JsonDeserializer<List<Collection>> COLLECTIONS_DESERIALIZER = 
        new ListDeserializer<>(new CollectionDeserializer());
    
    @Override
    public ProviderCollection deserialize(final JsonParser parser) throws IOException {
        // A JSON null yields null; anything other than an object start is rejected.
        final JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token, parser.getTokenLocation());
        }

        final ProviderCollection collection = new ProviderCollection();

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            final String fieldName = parser.getCurrentName();
            // null means the stream ended between a field name and its value.
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }
            switch (fieldName) {
                case "providerId": 
                    collection.setProviderId(SimpleDeserializers.deserializeString(parser));
                    break;
                case "collections":
                    collection.setCollections(COLLECTIONS_DESERIALIZER.deserialize(parser));
                    break;
                // Unknown fields are skipped whole, including nested objects and arrays, so the
                // loop next sees a field name or the closing brace.
                default:
                    parser.skipChildren();
            }
        }        
        return collection;
    }
}
