/*
 * Reads a ReactionSummary: the caller's own reaction as a string, a comment count through
 * deserializeInteger, and a counts object that MapDeserializer turns into a map with
 * deserializeInteger as its value reader. createValue supplies the empty summary and the
 * constructor hands the field handler to the base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ReactionSummary}.
 */
public class ReactionSummaryDeserializer extends AbstractDeserializer<ReactionSummary, ReactionSummary> {

    public static final JsonDeserializer<ReactionSummary> INSTANCE = new ReactionSummaryDeserializer();

    public static class ReactionSummaryFieldDeserializer implements JsonFieldDeserializer<ReactionSummary> {

        @Override
        public <U extends ReactionSummary> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("callerReaction".equals(fieldName)) {
                value.setCallerReaction(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("commentCount".equals(fieldName)) {
                value.setCommentCount(SimpleDeserializers.deserializeInteger(jp));
                return true;
            } else if ("counts".equals(fieldName)) {
                // e.g. counts {"x":3,"y":1} becomes a two-entry map x=3, y=1, while {} gives an
                // empty map.
                value.setCounts(new MapDeserializer<>(SimpleDeserializers::deserializeInteger).deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public ReactionSummaryDeserializer() {
        super(new ReactionSummaryFieldDeserializer());
    }

    @Override
    public ReactionSummary createValue() {
        return new ReactionSummary();
    }
}
