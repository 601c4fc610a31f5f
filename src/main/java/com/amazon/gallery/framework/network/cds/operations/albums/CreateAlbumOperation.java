package com.amazon.gallery.framework.network.cds.operations.albums;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.model.CreateNodeRequest;
import com.amazon.clouddrive.model.CreateNodeResponse;
import com.amazon.gallery.framework.network.cds.operations.exception.AddToAlbumException;
import com.amazon.gallery.thor.albums.NodeOwnerList;

/**
 * Creates an album node with the given name and adds the nodes to it. When the album was created but
 * the nodes could not be added, an {@link AddToAlbumException} carries the album's node.
 */
public class CreateAlbumOperation extends AlbumOperation<CreateNodeResponse> {

    private static final String ALBUM_KIND = "VISUAL_COLLECTION";

    private final String albumName;
    private final NodeOwnerList nodes;

    public CreateAlbumOperation(AmazonCloudDriveExtended cdsClient, String albumName, NodeOwnerList nodes) {
        super(cdsClient);
        this.albumName = albumName;
        this.nodes = nodes;
    }

    @Override
    public CreateNodeResponse callSynchronously() throws CloudDriveException, InterruptedException, AddToAlbumException {
        CreateNodeResponse response = cdsClient.createNode(new CreateNodeRequest(albumName, ALBUM_KIND));
        if (nodes != null && nodes.size() > 0) {
            try {
                new AddToParentOperation(cdsClient, response.getId(), nodes).callSynchronously();
            } catch (CloudDriveException e) {
                throw new AddToAlbumException("The album was created but its items could not be added", e, response);
            }
        }
        return response;
    }
}
