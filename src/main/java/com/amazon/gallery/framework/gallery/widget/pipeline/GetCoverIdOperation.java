/*
 * Resolves an album's cover for the pipeline and needs context.album. A cover id already set on
 * the album is copied to context.coverId. Otherwise the cover media item is fetched over the
 * network into context.mediaItem, and its id is stored back on the album for later runs.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;

public final class GetCoverIdOperation extends ImageProcessPipelineStageOperation {
    private final CoverIdWarehouse wareHouse;

    public GetCoverIdOperation(final CoverIdWarehouse warehouse) {
        this.wareHouse = warehouse;
    }

    @Override
    protected boolean isInputValid(final ImageProcessPipelineContext context) {
        return context.album != null;
    }

    @Override
    protected boolean isOutputCached(final ImageProcessPipelineContext context) {
        return context.coverId != null;
    }

    @Override
    protected void execute(final ImageProcessPipelineContext context) {
        final ObjectID coverId = context.album.getCoverId();
        if (coverId != null) {
            // cover id already set on the album. simply use it
            context.coverId = coverId;
        } else {
            // Blocks the calling thread. A null result leaves context.mediaItem null and the album
            // unchanged.
            context.mediaItem = wareHouse.fetchCoverFromNetworkBlocking(context.album.getObjectId());
            // remember the fetched cover on the album
            if (context.mediaItem != null) {
                context.album.setCoverId(context.mediaItem.getObjectId());
            }
        }
    }
}
