/*
 * Deserializes a bulk reaction summaries response by reusing the reaction summaries field
 * handling. The nested handler subclasses that handling and the constructor installs it, so the
 * response is filled from the same fields as a ReactionSummaries object, into the instance that
 * createValue returns.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BulkGetReactionSummariesResponse;
import com.amazon.clouddrive.extended.model.ReactionSummaries;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class BulkGetReactionSummariesResponseDeserializer extends AbstractDeserializer<ReactionSummaries, BulkGetReactionSummariesResponse> {
    public static final JsonDeserializer<BulkGetReactionSummariesResponse> INSTANCE = new BulkGetReactionSummariesResponseDeserializer();

    public static class BulkGetReactionSummariesResponseFieldDeserializer extends ReactionSummariesDeserializer.ReactionSummariesFieldDeserializer {
        @Override
        public <U extends ReactionSummaries> boolean handleField(JsonParser parser, String fieldName, U summaries) throws IOException {
            // Every field, known or not, goes to the inherited handler, and its result decides
            // whether the field counts as consumed.
            return super.handleField(parser, fieldName, summaries);
        }
    }

    public BulkGetReactionSummariesResponseDeserializer() {
        super(new BulkGetReactionSummariesResponseFieldDeserializer());
    }

    @Override
    public BulkGetReactionSummariesResponse createValue() {
        return new BulkGetReactionSummariesResponse();
    }
}
