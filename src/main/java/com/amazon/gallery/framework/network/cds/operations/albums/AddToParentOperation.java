/*
 * For each owner in the NodeOwnerList, sends one bulk add request that puts that owner's node ids
 * into the parent, and collects those ids as the result. The requests run one after another on the
 * calling thread, in the order getNodeOwners gives. When a call throws, the exception leaves the
 * method, the owners already sent stay added, and no list is returned.
 */
package com.amazon.gallery.framework.network.cds.operations.albums;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildRequest;
import com.amazon.gallery.thor.albums.NodeOwnerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the nodes to a parent node (an album), one call for the nodes of each owner.
 */
public class AddToParentOperation extends AlbumOperation<List<String>> {

    private final String parentNodeId;
    private final NodeOwnerList nodes;

    public AddToParentOperation(AmazonCloudDriveExtended cdsClient, String parentNodeId, NodeOwnerList nodes) {
        super(cdsClient);
        this.parentNodeId = parentNodeId;
        this.nodes = nodes;
    }

    /**
     * Returns the ids of the nodes added.
     */
    @Override
    public List<String> callSynchronously() throws CloudDriveException, InterruptedException {
        List<String> added = new ArrayList<>();
        for (String ownerId : nodes.getNodeOwners()) {
            List<String> nodeIds = nodes.getNodeIdsForOwners(ownerId);
            BulkAddRemoveChildRequest request = new BulkAddRemoveChildRequest(parentNodeId,
                    BulkAddRemoveChildRequest.OP_ADD, nodeIds);
            // Only requests for owners other than the signed-in customer name an owner id, so the
            // current owner's request goes out without one.
            if (!NodeOwnerList.CURRENT_OWNER.equals(ownerId)) {
                request.setOwnerId(ownerId);
            }
            cdsClient.bulkAddRemoveChild(request);
            // Ids count as added as soon as the call returns without throwing, because the
            // response is not read.
            added.addAll(nodeIds);
        }
        return added;
    }
}
