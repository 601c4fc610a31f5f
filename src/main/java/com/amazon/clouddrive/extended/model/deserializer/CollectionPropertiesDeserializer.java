/*
 * Reads a JSON object into CollectionProperties, where only the covers array is read and every
 * other field is skipped by the base deserializer. Each cover element is parsed by
 * CoverObjectDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.CollectionProperties;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CollectionProperties}.
 */
public class CollectionPropertiesDeserializer extends AbstractDeserializer<CollectionProperties, CollectionProperties> {

    public static final JsonDeserializer<CollectionProperties> INSTANCE = new CollectionPropertiesDeserializer();

    public static class CollectionPropertiesFieldDeserializer implements JsonFieldDeserializer<CollectionProperties> {

        @Override
        public <U extends CollectionProperties> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("covers".equals(fieldName)) {
                // A new ListDeserializer is built on each call and wraps the shared CoverObject
                // instance.
                value.setCovers(new ListDeserializer<>(CoverObjectDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Returning false skips the unknown field's value.
            return false;
        }
    }

    public CollectionPropertiesDeserializer() {
        super(new CollectionPropertiesFieldDeserializer());
    }

    @Override
    public CollectionProperties createValue() {
        return new CollectionProperties();
    }
}
