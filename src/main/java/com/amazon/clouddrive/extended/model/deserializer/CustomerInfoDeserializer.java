/*
 * Reads one JSON object into CustomerInfo, where all five fields are strings: the customer id,
 * name, role, avatar node id and avatar temporary link. The base deserializer creates the empty
 * value, loops over the fields and skips any field this handler does not claim. Names are matched
 * exactly and are case-sensitive.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CustomerInfo}.
 */
public class CustomerInfoDeserializer extends AbstractDeserializer<CustomerInfo, CustomerInfo> {

    public static final JsonDeserializer<CustomerInfo> INSTANCE = new CustomerInfoDeserializer();

    public static class CustomerInfoFieldDeserializer implements JsonFieldDeserializer<CustomerInfo> {

        @Override
        public <U extends CustomerInfo> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("customerId".equals(fieldName)) {
                value.setCustomerId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("name".equals(fieldName)) {
                value.setName(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("role".equals(fieldName)) {
                // The role is kept as the raw string and is not checked against any fixed set.
                value.setRole(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("avatarNodeId".equals(fieldName)) {
                value.setAvatarNodeId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("avatarTempLink".equals(fieldName)) {
                // The temporary link is stored as the string it arrives as.
                value.setAvatarTempLink(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // An unmatched field returns false, so the base class skips its value.
            return false;
        }
    }

    public CustomerInfoDeserializer() {
        super(new CustomerInfoFieldDeserializer());
    }

    @Override
    public CustomerInfo createValue() {
        return new CustomerInfo();
    }
}
