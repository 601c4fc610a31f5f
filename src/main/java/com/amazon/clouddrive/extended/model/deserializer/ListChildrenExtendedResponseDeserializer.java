/*
 * Builds a ListChildrenExtendedResponse from JSON by handing AbstractDeserializer a field handler
 * and a createValue factory. The handler first offers each field to the paginated base handler. It
 * decodes "data" itself only when the base handler does not claim it, reading that value as a list
 * of extended nodes through ExtendedDeserializers. The shared INSTANCE can be reused because
 * neither class shown keeps any per-parse fields.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.PaginatedCloudDriveResponseFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A specialized version of {@link ListChildrenExtendedResponse} deserializer which includes {@link NodeExtended}
 * nodes.
 */
public class ListChildrenExtendedResponseDeserializer extends
                                                        AbstractDeserializer<PaginatedCloudDriveResponse, ListChildrenExtendedResponse> {

    /**
     * Reusable instance of {@link ListChildrenExtendedResponseDeserializer}.
     */
    public static final JsonDeserializer<ListChildrenExtendedResponse> INSTANCE =
            new ListChildrenExtendedResponseDeserializer();

    /**
     * A single handler instance is given to the superclass here and is shared by every parse
     * through INSTANCE.
     */
    public ListChildrenExtendedResponseDeserializer() {
        super(new ListChildrenExtendedResponseFieldDeserializer());
    }

    @Override
    public ListChildrenExtendedResponse createValue() {
        return new ListChildrenExtendedResponse();
    }

    /**
     * Specialized {@link JsonFieldDeserializer} including fields of extended list children response type.
     */
    public static class ListChildrenExtendedResponseFieldDeserializer extends
                                                                    PaginatedCloudDriveResponseFieldDeserializer {

        @Override
        public <U extends PaginatedCloudDriveResponse> boolean handleField(JsonParser jp, String field,
                                                                           U value) throws IOException {
            // Base paginated fields win. If super claims a name, the extended branch is never
            // reached. The instanceof check guards the cast, so a plain
            // PaginatedCloudDriveResponse given to this handler gets false for "data" instead of a
            // ClassCastException.
            if (super.handleField(jp, field, value)) {
                return true;
            } else if (value instanceof ListChildrenExtendedResponse
                    && "data".equals(field)) {
                ((ListChildrenExtendedResponse) value).setData
                        (ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER.deserialize(jp));
                return true;
            }
            // False covers both unknown names and "data" on a value that is not a
            // ListChildrenExtendedResponse.
            return false;
        }

    }
}
