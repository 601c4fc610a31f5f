/*
 * Reads one JSON object into a CoverObject made of two strings, an id and an owner id. The base
 * deserializer creates the empty object and skips every other field.
 * CollectionPropertiesDeserializer uses it for each element of its covers list.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.CoverObject;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CoverObject}.
 */
public class CoverObjectDeserializer extends AbstractDeserializer<CoverObject, CoverObject> {

    /**
     * Shared instance, reused for every element of the covers array.
     */
    public static final JsonDeserializer<CoverObject> INSTANCE = new CoverObjectDeserializer();

    public static class CoverObjectFieldDeserializer implements JsonFieldDeserializer<CoverObject> {

        @Override
        public <U extends CoverObject> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("id".equals(fieldName)) {
                value.setId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("ownerId".equals(fieldName)) {
                value.setOwnerId(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // An unmatched field returns false and is skipped.
            return false;
        }
    }

    public CoverObjectDeserializer() {
        super(new CoverObjectFieldDeserializer());
    }

    @Override
    public CoverObject createValue() {
        return new CoverObject();
    }
}
