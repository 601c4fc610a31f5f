/*
 * Maps a JSON object onto a GetReactionResponse. The seven recognised fields are reactionId,
 * groupId, kind, text, topic, createdBy and createdDate. Each is read with
 * SimpleDeserializers.deserializeString and passed to its setter as returned. Unknown fields are
 * reported back as unhandled through the false result.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GetReactionResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetReactionResponse}.
 */
public class GetReactionResponseDeserializer extends AbstractDeserializer<GetReactionResponse, GetReactionResponse> {

    /**
     * Shared instance holding only its field handler.
     */
    public static final JsonDeserializer<GetReactionResponse> INSTANCE = new GetReactionResponseDeserializer();

    public static class GetReactionResponseFieldDeserializer implements JsonFieldDeserializer<GetReactionResponse> {

        @Override
        public <U extends GetReactionResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // Each name is matched exactly and appears in only one branch, so the order of the
            // checks does not change the result.
            if ("reactionId".equals(fieldName)) {
                value.setReactionId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("groupId".equals(fieldName)) {
                value.setGroupId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("kind".equals(fieldName)) {
                value.setKind(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("text".equals(fieldName)) {
                value.setText(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("topic".equals(fieldName)) {
                value.setTopic(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdBy".equals(fieldName)) {
                value.setCreatedBy(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("createdDate".equals(fieldName)) {
                // The date stays as the string read; this handler does no date conversion.
                value.setCreatedDate(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Other names return false.
            return false;
        }
    }

    public GetReactionResponseDeserializer() {
        super(new GetReactionResponseFieldDeserializer());
    }

    @Override
    public GetReactionResponse createValue() {
        // Each call creates a new, empty reaction response.
        return new GetReactionResponse();
    }
}
