/*
 * Reads one JSON object into an Aggregation. The shared base deserializer checks the object tokens
 * and creates an empty Aggregation. It then passes each field to AggregationFieldDeserializer,
 * which fills value, count and metadata. Any field the handler rejects is skipped.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link Aggregation}.
 */
public class AggregationDeserializer extends AbstractDeserializer<Aggregation, Aggregation> {

    /**
     * Neither this class nor its field handler keeps state between calls, so one shared instance
     * can serve every parse.
     */
    public static final JsonDeserializer<Aggregation> INSTANCE = new AggregationDeserializer();

    public static class AggregationFieldDeserializer implements JsonFieldDeserializer<Aggregation> {

        @Override
        public <U extends Aggregation> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("value".equals(fieldName)) {
                value.setValue(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("count".equals(fieldName)) {
                // Count goes through the primitive helper, so a null from deserializeLong is
                // stored as 0.
                value.setCount(deserializePrimitiveLong(jp));
                return true;
            } else if ("metadata".equals(fieldName)) {
                value.setMetadata(SearchMetadataDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Returning false makes the base deserializer call skipChildren, which discards the
            // unknown field's value, nested content included.
            return false;
        }

        /**
         * Turns a null result from deserializeLong into 0L, so callers always get a plain long.
         */
        private static long deserializePrimitiveLong(JsonParser jp) throws IOException {
            Long value = SimpleDeserializers.deserializeLong(jp);
            return value == null ? 0L : value;
        }
    }

    public AggregationDeserializer() {
        super(new AggregationFieldDeserializer());
    }

    @Override
    public Aggregation createValue() {
        return new Aggregation();
    }
}
