/*
 * Reads a ReactionSummaries object whose two fields are JSON objects turned into maps by
 * MapDeserializer: summaryMap holds a ReactionSummary per key, and errorMap holds a string per
 * key.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ReactionSummaries;
import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ReactionSummaries}.
 */
public class ReactionSummariesDeserializer extends AbstractDeserializer<ReactionSummaries, ReactionSummaries> {

    public static final JsonDeserializer<ReactionSummaries> INSTANCE = new ReactionSummariesDeserializer();

    public static class ReactionSummariesFieldDeserializer implements JsonFieldDeserializer<ReactionSummaries> {

        @Override
        public <U extends ReactionSummaries> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("summaryMap".equals(fieldName)) {
                // A new MapDeserializer is built on each call around
                // ReactionSummaryDeserializer.INSTANCE; e.g. {"k1":{...},"k2":{...}} becomes a
                // two-entry map keyed k1 and k2.
                value.setSummaryMap(new MapDeserializer<>(ReactionSummaryDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("errorMap".equals(fieldName)) {
                // A method reference to deserializeString serves as the value reader, so each
                // error value is read as a string.
                value.setErrorMap(new MapDeserializer<>(SimpleDeserializers::deserializeString).deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public ReactionSummariesDeserializer() {
        super(new ReactionSummariesFieldDeserializer());
    }

    @Override
    public ReactionSummaries createValue() {
        return new ReactionSummaries();
    }
}
