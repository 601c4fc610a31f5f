/*
 * Reads a paged node listing into ListNodesResponse. The field handler extends
 * PaginatedCloudDriveResponseFieldDeserializer, so the shared pagination members are handled by
 * the parent. This class adds only the data member, parsed as a list of extended nodes by
 * ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER. The base class is typed on
 * PaginatedCloudDriveResponse for handling and on ListNodesResponse for the created value.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.model.ListNodesResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.PaginatedCloudDriveResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.PaginatedCloudDriveResponseFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListNodesResponse}.
 */
public class ListNodesResponseDeserializer extends AbstractDeserializer<PaginatedCloudDriveResponse, ListNodesResponse> {

    /**
     * Shared instance for callers.
     */
    public static final JsonDeserializer<ListNodesResponse> INSTANCE = new ListNodesResponseDeserializer();

    public static class ListNodesResponseFieldDeserializer extends PaginatedCloudDriveResponseFieldDeserializer {

        @Override
        public <U extends PaginatedCloudDriveResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            // The parent handler runs first. Any name it recognises is consumed there and never
            // reaches the data branch below.
            if (super.handleField(jp, fieldName, value)) {
                return true;
            }
            // The signature accepts any PaginatedCloudDriveResponse. For other subclasses only the
            // inherited members apply, and the cast below would otherwise throw
            // ClassCastException.
            if (!(value instanceof ListNodesResponse)) {
                return false;
            }
            if ("data".equals(fieldName)) {
                ((ListNodesResponse) value).setData(ExtendedDeserializers.LIST_NODE_EXTENDED_DESERIALIZER.deserialize(jp));
                return true;
            }
            // A name neither the parent nor this handler knows is reported as unhandled.
            return false;
        }
    }

    public ListNodesResponseDeserializer() {
        super(new ListNodesResponseFieldDeserializer());
    }

    @Override
    public ListNodesResponse createValue() {
        // Returns a ListNodesResponse, so the instanceof check above succeeds for objects this
        // class creates.
        return new ListNodesResponse();
    }
}
