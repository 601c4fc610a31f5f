package com.amazon.gallery.framework.network.cds.operations.albums;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.BulkAddRemoveChildRequest;
import com.amazon.gallery.thor.albums.NodeOwnerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the nodes from a parent node (an album), one call for the nodes of each owner; with
 * deleteFromCloud the signed-in customer's own nodes are then moved to the trash as well.
 */
public class RemoveFromParentOperation extends AlbumOperation<List<String>> {

    private final String parentNodeId;
    private final NodeOwnerList nodes;
    private final boolean deleteFromCloud;

    public RemoveFromParentOperation(AmazonCloudDriveExtended cdsClient, String parentNodeId, NodeOwnerList nodes,
                                     boolean deleteFromCloud) {
        super(cdsClient);
        this.parentNodeId = parentNodeId;
        this.nodes = nodes;
        this.deleteFromCloud = deleteFromCloud;
    }

    /**
     * Returns the ids of the nodes removed.
     */
    @Override
    public List<String> callSynchronously() throws CloudDriveException, InterruptedException {
        List<String> removed = new ArrayList<>();
        for (String ownerId : nodes.getNodeOwners()) {
            List<String> nodeIds = nodes.getNodeIdsForOwners(ownerId);
            BulkAddRemoveChildRequest request = new BulkAddRemoveChildRequest(parentNodeId,
                    BulkAddRemoveChildRequest.OP_REMOVE, nodeIds);
            if (!NodeOwnerList.CURRENT_OWNER.equals(ownerId)) {
                request.setOwnerId(ownerId);
            }
            cdsClient.bulkAddRemoveChild(request);
            removed.addAll(nodeIds);
        }
        List<String> ownNodeIds = nodes.getNodeIdsForOwners(NodeOwnerList.CURRENT_OWNER);
        if (deleteFromCloud && !ownNodeIds.isEmpty()) {
            new TrashOperation(cdsClient, new ArrayList<>(ownNodeIds), false).callSynchronously();
        }
        return removed;
    }
}
