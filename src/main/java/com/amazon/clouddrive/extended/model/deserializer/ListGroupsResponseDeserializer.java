/*
 * Fills a ListGroupsResponse from JSON through AbstractDeserializer, which receives a per-field
 * handler and calls createValue for the empty instance to populate. The handler recognises
 * "count", "groups" and "nextToken" and passes each value to a matching reader. Its boolean result
 * reports whether it consumed the field.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class ListGroupsResponseDeserializer extends
    AbstractDeserializer<ListGroupsResponse, ListGroupsResponse> {

    public static final JsonDeserializer<ListGroupsResponse> INSTANCE = new ListGroupsResponseDeserializer();

    public ListGroupsResponseDeserializer() {
        super(new ListGroupsResponseFieldDeserializer());
    }

    @Override
    public ListGroupsResponse createValue() {
        return new ListGroupsResponse();
    }

    /**
     * handleField is generic over subclasses of ListGroupsResponse, so the same handler can also
     * fill derived response types.
     */
    public static class ListGroupsResponseFieldDeserializer implements
        JsonFieldDeserializer<ListGroupsResponse> {
        @Override
        public <U extends ListGroupsResponse> boolean handleField(JsonParser jp, String fieldName,
            U value) throws IOException {
            if ("count".equals(fieldName)) {
                value.setCount(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            } else if ("groups".equals(fieldName)) {
                value.setGroups(GroupListDeserializer.INSTANCE.deserialize(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            }
            // False reports that this handler did not consume the field's value.
            return false;
        }
    }
}
