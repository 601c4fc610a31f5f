/*
 * Reads a JSON object into a DeviceSettingsResponse through its builder and walks the tokens
 * itself. Only "providerCollections" is recognised; it is parsed as a list with
 * ProviderCollectionIdDeserializer for each element, and the value of every other field is
 * skipped. The parser must start on START_OBJECT or a null value, and it ends on the object's
 * closing END_OBJECT.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public class DeviceSettingsResponseDeserializer implements JsonDeserializer<DeviceSettingsResponse> {

    public static final JsonDeserializer<DeviceSettingsResponse> INSTANCE = new DeviceSettingsResponseDeserializer();

    /**
     * This list uses ProviderCollectionIdDeserializer for its elements, unlike
     * DeviceDeserializer's list, which uses ProviderCollectionDeserializer.
     */
    public static final JsonDeserializer<List<ProviderCollectionId>> PROVIDER_COLLECTIONS_DESERIALIZER
            = new ListDeserializer<>(ProviderCollectionIdDeserializer.INSTANCE);

    @Override
    public DeviceSettingsResponse deserialize(JsonParser parser) throws IOException {

        JsonToken token = parser.getCurrentToken();
        // A JSON null yields null instead of a response with no fields set.
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(parser, "Expected start of object, got " + token, parser.getTokenLocation());
        }

        final DeviceSettingsResponse.DeviceSettingsResponseBuilder response = DeviceSettingsResponse.builder();
        while (true) {
            // Because values are fully consumed below, this END_OBJECT is always the one that
            // closes the outer object.
            if (parser.nextToken() == JsonToken.END_OBJECT) {
                break; // finished
            }

            // field name
            if (parser.getCurrentToken() != JsonToken.FIELD_NAME) {
                throw new JsonParseException(parser, "Expected field name, got " + token, parser.getTokenLocation());
            }
            final String fieldName = parser.getCurrentName();

            // field value
            if (parser.nextToken() == null) {
                throw new JsonParseException(parser, "Unexpected end of input", parser.getTokenLocation());
            }
            // The continue skips the skipChildren call, which would otherwise run on an already
            // consumed value; a repeated "providerCollections" calls the builder again with the
            // later list.
            if ("providerCollections".equals(fieldName)) {
                response.providerCollections(PROVIDER_COLLECTIONS_DESERIALIZER.deserialize(parser));
                continue;
            }
            // For {"other": [1, 2], "providerCollections": []} the array under "other" is skipped
            // to its END_ARRAY, and the next token is the field name "providerCollections".
            parser.skipChildren();
        }
        // If "providerCollections" never appears, build() runs without that builder method ever
        // being called.
        return response.build();
    }
}
