/*
 * Reads one page of collection nodes. groupNodes becomes a list of GroupNode objects parsed by
 * GroupNodeDeserializer, nextToken is kept as a string, and count is kept as a Long.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.GroupNode;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link ListCollectionNodesResponse}.
 */
public class ListCollectionNodesResponseDeserializer extends AbstractDeserializer<ListCollectionNodesResponse, ListCollectionNodesResponse> {

    /**
     * Shared instance for callers. The handler holds no state, so it can be reused.
     */
    public static final JsonDeserializer<ListCollectionNodesResponse> INSTANCE = new ListCollectionNodesResponseDeserializer();

    public static class ListCollectionNodesResponseFieldDeserializer implements JsonFieldDeserializer<ListCollectionNodesResponse> {

        @Override
        public <U extends ListCollectionNodesResponse> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("groupNodes".equals(fieldName)) {
                // A new ListDeserializer wraps the shared GroupNodeDeserializer instance each time
                // this member is read.
                value.setGroupNodes(new ListDeserializer<>(GroupNodeDeserializer.INSTANCE).deserialize(jp));
                return true;
            } else if ("nextToken".equals(fieldName)) {
                // The token is stored as received. This class does not interpret it.
                value.setNextToken(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("count".equals(fieldName)) {
                // count is read as a Long, unlike the int count in
                // ListInvitesResponseDeserializer, so values beyond the int range are kept intact.
                value.setCount(SimpleDeserializers.deserializeLong(jp));
                return true;
            }
            return false;
        }
    }

    public ListCollectionNodesResponseDeserializer() {
        super(new ListCollectionNodesResponseFieldDeserializer());
    }

    @Override
    public ListCollectionNodesResponse createValue() {
        // A new response object per call.
        return new ListCollectionNodesResponse();
    }
}
