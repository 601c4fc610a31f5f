package com.amazon.gallery.framework.network.cds.operations.exception;

import com.amazon.clouddrive.model.CreateNodeResponse;

/**
 * An album was created but its items could not be added to it; the album's node is kept.
 */
public class AddToAlbumException extends Exception {

    private final CreateNodeResponse createNodeResponse;

    public AddToAlbumException(String message, Throwable cause, CreateNodeResponse createNodeResponse) {
        super(message, cause);
        this.createNodeResponse = createNodeResponse;
    }

    public CreateNodeResponse getCreateNodeResponse() {
        return createNodeResponse;
    }
}
