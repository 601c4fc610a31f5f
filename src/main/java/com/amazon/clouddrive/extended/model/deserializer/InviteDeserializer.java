/*
 * Parses one invite into BatchCreateInviteResponse.Invite: three string members plus an address
 * object. ListInvitesResponseDeserializer uses this INSTANCE for each element of its invites
 * array, and the address is handed on to InviteAddressDeserializer.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link BatchCreateInviteResponse.Invite}.
 */
public class InviteDeserializer extends AbstractDeserializer<BatchCreateInviteResponse.Invite, BatchCreateInviteResponse.Invite> {

    /**
     * Shared instance, wrapped in a ListDeserializer by ListInvitesResponseDeserializer.
     */
    public static final JsonDeserializer<BatchCreateInviteResponse.Invite> INSTANCE = new InviteDeserializer();

    public static class InviteFieldDeserializer implements JsonFieldDeserializer<BatchCreateInviteResponse.Invite> {

        @Override
        public <U extends BatchCreateInviteResponse.Invite> boolean handleField(JsonParser jp, String fieldName, U value)
                throws IOException {
            if ("inviteId".equals(fieldName)) {
                value.setInviteId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("name".equals(fieldName)) {
                value.setName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("invitedBy".equals(fieldName)) {
                value.setInvitedBy(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("address".equals(fieldName)) {
                // The nested address is read by InviteAddressDeserializer. An unrecognised address
                // type therefore throws here and stops this invite and any list it belongs to.
                value.setAddress(InviteAddressDeserializer.INSTANCE.deserialize(jp));
                return true;
            }
            // Names other than the four above return false with the parser untouched.
            return false;
        }
    }

    public InviteDeserializer() {
        super(new InviteFieldDeserializer());
    }

    @Override
    public BatchCreateInviteResponse.Invite createValue() {
        // Each invite gets its own new object, so list elements never share state.
        return new BatchCreateInviteResponse.Invite();
    }
}
