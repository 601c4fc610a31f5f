/*
 * Reads the JSON object for unseen aggregations into an UnseenAggregations value, storing
 * groupCount and declining every other field name. The shared INSTANCE is built with a fresh field
 * deserializer, which the constructor hands to the base class. createValue supplies the empty
 * object that handleField then fills.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.UnseenAggregations;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link UnseenAggregations}.
 */
public class UnseenAggregationsDeserializer extends AbstractDeserializer<UnseenAggregations, UnseenAggregations> {

    public static final JsonDeserializer<UnseenAggregations> INSTANCE = new UnseenAggregationsDeserializer();

    public static class UnseenAggregationsFieldDeserializer implements JsonFieldDeserializer<UnseenAggregations> {

        @Override
        public <U extends UnseenAggregations> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("groupCount".equals(fieldName)) {
                // A missing count is not kept as null: deserializePrimitiveLong maps a null from
                // deserializeLong to 0, so the setter gets a primitive long.
                value.setGroupCount(deserializePrimitiveLong(jp));
                return true;
            }
            // Any name other than groupCount is left unread here and reported with false.
            return false;
        }

        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public UnseenAggregationsDeserializer() {
        super(new UnseenAggregationsFieldDeserializer());
    }

    @Override
    public UnseenAggregations createValue() {
        return new UnseenAggregations();
    }
}
