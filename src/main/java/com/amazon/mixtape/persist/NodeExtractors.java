/*
 * Adapters that turn each response shape into a plain list of NodeExtended, so that
 * MixtapePersistHandler can save single-node, listing and changes responses through the same path.
 */
package com.amazon.mixtape.persist;

import com.amazon.clouddrive.extended.model.GetChangesExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.NodeListingResponse;

import java.util.Collections;
import java.util.List;

public class NodeExtractors {
    public interface NodeExtractor<Response> {
        public List<NodeExtended> getNodes(Response response);
    }

    /**
     * A single node response is saved as a one-element immutable list.
     */
    public static final NodeExtractor<NodeExtended> NODE_RESPONSE_EXTRACTOR = new NodeExtractor<NodeExtended>() {
        @Override
        public List<NodeExtended> getNodes(NodeExtended node) {
            return Collections.singletonList(node);
        }
    };

    /**
     * Listing responses yield whatever getData returns, so children and node listings share this
     * extractor.
     */
    public static final NodeExtractor<NodeListingResponse<NodeExtended>> LIST_NODE_RESPONSE_EXTRACTOR = new
            NodeExtractor<NodeListingResponse<NodeExtended>>() {
        @Override
        public List<NodeExtended> getNodes(NodeListingResponse<NodeExtended> response) {
            return response.getData();
        }
    };

    /**
     * Assigned exactly once in the static block below; being final, it cannot be replaced
     * afterwards.
     */
    public static final NodeExtractor<GetChangesExtendedResponse> CHANGES_RESPONSE_EXTRACTOR;

    static {
        // The changes response extractor is published through CHANGES_RESPONSE_EXTRACTOR.
        CHANGES_RESPONSE_EXTRACTOR = new NodeExtractor<GetChangesExtendedResponse>() {
            @Override
            public List<NodeExtended> getNodes(GetChangesExtendedResponse response) {
                return response.getNodes();
            }
        };
    }
}
