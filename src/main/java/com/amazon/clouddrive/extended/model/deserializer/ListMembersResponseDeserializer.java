/*
 * Builds a ListMembersResponse from JSON. The AbstractDeserializer base takes the field handler
 * below and uses createValue to get the object it fills. Recognised keys are "count", read as a
 * primitive int; "members", read by FeaturedMemberListDeserializer; and "nextToken", read as a
 * string.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class ListMembersResponseDeserializer extends
    AbstractDeserializer<ListMembersResponse, ListMembersResponse> {

    /**
     * One shared instance, built only from a handler class that has no fields of its own.
     */
    public static final JsonDeserializer<ListMembersResponse> INSTANCE = new ListMembersResponseDeserializer();

    public ListMembersResponseDeserializer() {
        super(new ListMembersResponseFieldDeserializer());
    }

    @Override
    public ListMembersResponse createValue() {
        return new ListMembersResponse();
    }

    public static class ListMembersResponseFieldDeserializer implements
        JsonFieldDeserializer<ListMembersResponse> {

        @Override
        public <U extends ListMembersResponse> boolean handleField(JsonParser jp,
            String fieldName, U value) throws IOException {
            if ("count".equals(fieldName)) {
                value.setCount(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            } else if ("members".equals(fieldName)) {
                value.setMembers(FeaturedMemberListDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            }

            // Keys not listed above leave the value untouched, and the false result passes them
            // back to the caller.
            return false;
        }
    }
}
