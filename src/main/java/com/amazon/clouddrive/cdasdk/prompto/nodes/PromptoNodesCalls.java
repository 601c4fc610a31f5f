/*
 * Operations on nodes in groups; each method returns a Single that emits one response or an error.
 */
package com.amazon.clouddrive.cdasdk.prompto.nodes;

import io.reactivex.Single;

public interface PromptoNodesCalls {
    Single<BatchNodeResponse> batchNode(BatchNodeRequest request);

    Single<SearchGroupNodesResponse> searchGroupNodes(SearchGroupNodesRequest request);

    Single<ListGroupNodesResponse> listCollectionNodes(ListCollectionNodesRequest request);
}
