/*
 * Reads an invite address into an InviteAddress. It has a target string and a type string, and the
 * type is turned into the InviteAddress.Type enum. InviteDeserializer uses this INSTANCE for an
 * invite's address member.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.InviteAddress;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link InviteAddress}.
 */
public class InviteAddressDeserializer extends AbstractDeserializer<InviteAddress, InviteAddress> {

    public static final JsonDeserializer<InviteAddress> INSTANCE = new InviteAddressDeserializer();

    public static class InviteAddressFieldDeserializer implements JsonFieldDeserializer<InviteAddress> {

        @Override
        public <U extends InviteAddress> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("target".equals(fieldName)) {
                // The target is stored as the raw string, with no check on its form.
                value.setTarget(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("type".equals(fieldName)) {
                String type = SimpleDeserializers.deserializeString(jp);
                // A JSON null yields a null type. Any other string must match an enum constant
                // name exactly, including case; otherwise Enum.valueOf throws
                // IllegalArgumentException, which is unchecked and ends the whole parse.
                value.setType(type == null ? null : InviteAddress.Type.valueOf(type));
                return true;
            }
            return false;
        }
    }

    public InviteAddressDeserializer() {
        super(new InviteAddressFieldDeserializer());
    }

    @Override
    public InviteAddress createValue() {
        // A fresh InviteAddress per call.
        return new InviteAddress();
    }
}
