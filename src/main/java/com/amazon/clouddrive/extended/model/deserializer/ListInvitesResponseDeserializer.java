/*
 * Reads one page of invites into a ListInvitesResponse. invites becomes a list of
 * BatchCreateInviteResponse.Invite parsed by InviteDeserializer, count is read as a primitive int,
 * and nextToken is kept as a string.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.extended.model.ListInvitesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListInvitesResponse}.
 */
public class ListInvitesResponseDeserializer extends AbstractDeserializer<ListInvitesResponse, ListInvitesResponse> {

    /**
     * Shared instance for callers.
     */
    public static final JsonDeserializer<ListInvitesResponse> INSTANCE = new ListInvitesResponseDeserializer();

    public static class ListInvitesResponseFieldDeserializer implements JsonFieldDeserializer<ListInvitesResponse> {

        @Override
        public <U extends ListInvitesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("invites".equals(fieldName)) {
                // Each element goes to InviteDeserializer, which also parses its address. A bad
                // address type in any element therefore fails the whole page.
                value.setInvites(new ListDeserializer<>(InviteDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("count".equals(fieldName)) {
                // count goes through deserializePrimitiveInt rather than the Integer reader used
                // elsewhere, to match an int setter. This differs from
                // ListCollectionNodesResponse's Long count.
                value.setCount(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // Unrecognised names return false with the parser untouched.
            return false;
        }
    }

    public ListInvitesResponseDeserializer() {
        super(new ListInvitesResponseFieldDeserializer());
    }

    @Override
    public ListInvitesResponse createValue() {
        return new ListInvitesResponse();
    }
}
