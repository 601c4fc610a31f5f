/*
 * Reads a JSON object into a BatchCreateInviteResponse. It fills two lists, the invites that were
 * created and the per-node errors. The base deserializer drives the field loop and skips anything
 * other than these two fields.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.BatchNodeError;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link BatchCreateInviteResponse}.
 */
public class BatchCreateInviteResponseDeserializer extends AbstractDeserializer<BatchCreateInviteResponse, BatchCreateInviteResponse> {

    public static final JsonDeserializer<BatchCreateInviteResponse> INSTANCE = new BatchCreateInviteResponseDeserializer();

    public static class BatchCreateInviteResponseFieldDeserializer implements JsonFieldDeserializer<BatchCreateInviteResponse> {

        @Override
        public <U extends BatchCreateInviteResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("invites".equals(fieldName)) {
                // Builds a new ListDeserializer on each call, wrapping InviteDeserializer, so each
                // element of the invites array is read as one Invite object.
                value.setInvites(new ListDeserializer<>(InviteDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("errors".equals(fieldName)) {
                // Errors are read the same way, with each array element passed to
                // BatchNodeErrorDeserializer.
                value.setErrors(new ListDeserializer<>(BatchNodeErrorDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            // Any other field returns false and is skipped.
            return false;
        }
    }

    public BatchCreateInviteResponseDeserializer() {
        super(new BatchCreateInviteResponseFieldDeserializer());
    }

    @Override
    public BatchCreateInviteResponse createValue() {
        return new BatchCreateInviteResponse();
    }
}
