/*
 * Fills GetGroupShareBehaviorResponse from JSON: sharePrompt is read as a string, and invites as
 * an array whose elements go to InviteDeserializer.INSTANCE through a ListDeserializer. The
 * constructor hands the field handler to AbstractDeserializer and createValue supplies the empty
 * response; handleField returns false for any other name.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.GetGroupShareBehaviorResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link GetGroupShareBehaviorResponse}.
 */
public class GetGroupShareBehaviorResponseDeserializer extends AbstractDeserializer<GetGroupShareBehaviorResponse, GetGroupShareBehaviorResponse> {

    public static final JsonDeserializer<GetGroupShareBehaviorResponse> INSTANCE = new GetGroupShareBehaviorResponseDeserializer();

    public static class GetGroupShareBehaviorResponseFieldDeserializer implements JsonFieldDeserializer<GetGroupShareBehaviorResponse> {

        @Override
        public <U extends GetGroupShareBehaviorResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("sharePrompt".equals(fieldName)) {
                // The prompt is stored as the raw string; no check against a fixed set of values
                // is made here.
                value.setSharePrompt(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("invites".equals(fieldName)) {
                // A new ListDeserializer is built for each occurrence of invites, reusing the
                // shared InviteDeserializer for every element.
                value.setInvites(new ListDeserializer<>(InviteDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Unmatched names leave the value unchanged.
            return false;
        }
    }

    public GetGroupShareBehaviorResponseDeserializer() {
        super(new GetGroupShareBehaviorResponseFieldDeserializer());
    }

    @Override
    public GetGroupShareBehaviorResponse createValue() {
        return new GetGroupShareBehaviorResponse();
    }
}
