package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads one JSON object into the value from {@link #createValue()}, handing each field to the field
 * deserializer; fields it does not handle are skipped. A JSON null gives null.
 *
 * @param <T> the type the field deserializer fills
 * @param <V> the type of the value created
 */
public abstract class AbstractDeserializer<T, V extends T> implements JsonDeserializer<V> {
    protected final JsonFieldDeserializer<T> fieldDeserializer;

    protected AbstractDeserializer(JsonFieldDeserializer<T> fieldDeserializer) {
        this.fieldDeserializer = fieldDeserializer;
    }

    public abstract V createValue();

    @Override
    public V deserialize(JsonParser jp) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        } else if (token != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Expected start of object, got " + token, jp.getTokenLocation());
        }
        V value = createValue();
        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            if (token != JsonToken.FIELD_NAME) {
                throw new JsonParseException(jp, "Expected field name, got " + token, jp.getTokenLocation());
            }
            String fieldName = jp.getCurrentName();
            if (jp.nextToken() == null) {
                throw new JsonParseException(jp, "Unexpected end of input", jp.getTokenLocation());
            }
            if (!fieldDeserializer.handleField(jp, fieldName, value)) {
                jp.skipChildren();
            }
        }
        return value;
    }
}
