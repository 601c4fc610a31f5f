/*
 * Parses a ListNodesExtendedResponse, a paginated response whose common fields are read by the
 * shared paginated field handler. The abstract base is typed on PaginatedCloudDriveResponse, so
 * this handler receives the broader type. It must therefore check the concrete class before it
 * sets the extended node list.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.ListNodesExtendedResponse;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.PaginatedCloudDriveResponseFieldDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public class ListNodesExtendedResponseDeserializer extends
    AbstractDeserializer<PaginatedCloudDriveResponse, ListNodesExtendedResponse> {

    public static final JsonDeserializer<ListNodesExtendedResponse> INSTANCE = new ListNodesExtendedResponseDeserializer();

    public ListNodesExtendedResponseDeserializer() {
        super(new ListNodesExtendedResponseFieldDeserializer());
    }

    @Override
    public ListNodesExtendedResponse createValue() {
        return new ListNodesExtendedResponse();
    }

    public static class ListNodesExtendedResponseFieldDeserializer extends
        PaginatedCloudDriveResponseFieldDeserializer {

        @Override
        public <U extends PaginatedCloudDriveResponse> boolean handleField(JsonParser jp,
            String fieldName, U value) throws IOException {
            // The base paginated fields are tried first, and only names it does not claim reach
            // the "data" branch. That branch also requires the value to be a
            // ListNodesExtendedResponse, because the handler accepts any paginated response. A
            // "data" key on any other type falls through to false.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            } else if (value instanceof ListNodesExtendedResponse && "data".equals(fieldName)) {
                ((ListNodesExtendedResponse) value)
                    .setData(ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER.deserialize(jp));
                return true;
            }

            return false;
        }
    }
}
