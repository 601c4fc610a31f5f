package com.amazon.gallery.framework.network.cds.operations.albums;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesRequest;
import com.amazon.clouddrive.extended.model.BulkTrashRestoreNodesResponse;

import java.util.List;

/**
 * Moves the nodes to the cloud drive's trash, or with undo restores them from it.
 */
public class TrashOperation extends AlbumOperation<BulkTrashRestoreNodesResponse> {

    private final List<String> nodeIds;
    private final boolean undo;
    private Boolean dedupe;

    public TrashOperation(AmazonCloudDriveExtended cdsClient, List<String> nodeIds, boolean undo) {
        super(cdsClient);
        this.nodeIds = nodeIds;
        this.undo = undo;
    }

    /**
     * With dedupe the service also trashes the duplicates of the nodes.
     */
    public void setDedupe(boolean dedupe) {
        this.dedupe = dedupe;
    }

    @Override
    public BulkTrashRestoreNodesResponse callSynchronously() throws CloudDriveException, InterruptedException {
        BulkTrashRestoreNodesRequest request = new BulkTrashRestoreNodesRequest(
                undo ? BulkTrashRestoreNodesRequest.OP_RESTORE : BulkTrashRestoreNodesRequest.OP_TRASH, nodeIds);
        request.setDedupe(dedupe);
        return cdsClient.bulkTrashRestoreNodes(request);
    }
}
