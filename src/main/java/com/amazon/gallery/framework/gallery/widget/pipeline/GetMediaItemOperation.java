/*
 * Fills the context's media item from its cover id, looking first in the local media item store.
 * When that lookup finds nothing, a cover id whose most significant bits are zero makes the stage
 * pick a cover from the album's own items and save that choice back to the album. Any other id
 * triggers a synchronous network metadata load and then a second local lookup. The stage is
 * skipped when a media item is already set, and it cannot run without a cover id.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.NetworkStore;

/**
 * An operation that retrieves the cover item for a album specified in operation context input.
 * CoverItem is retrieved from mediaItemDao and if necessary from network.
 */
public final class GetMediaItemOperation extends ImageProcessPipelineStageOperation {

    private final MediaItemDao mediaItemDao;
    private final NetworkStore networkStore;
    private final TagDao tagDao;

    public GetMediaItemOperation(MediaItemDao mediaItemDao, TagDao tagDao, NetworkStore networkStore) {
        this.mediaItemDao = mediaItemDao;
        this.networkStore = networkStore;
        this.tagDao = tagDao;
    }

    @Override
    protected final boolean isInputValid(ImageProcessPipelineContext context) {
        // Without a cover id there is nothing to look up, so the base class throws instead of
        // calling execute.
        return context.coverId != null;
    }

    @Override
    protected final boolean isOutputCached(ImageProcessPipelineContext context) {
        // A media item already set means an earlier run filled it, so execute is skipped.
        return context.mediaItem != null;
    }

    @Override
    protected final void execute(ImageProcessPipelineContext context) {
        ObjectID coverId = context.coverId;
        MediaItem mediaItem = mediaItemDao.getItemById(coverId);
        if (mediaItem != null) {
            context.mediaItem = mediaItem;
        } else {
            if (coverId.getMostSignificantBits() == 0) {
                context.mediaItem = mediaItemDao.getItemsByTag(context.album).getCoverMediaItem();
                // Record the chosen item as the album's new cover and persist the tag with it.
                context.album.setCoverId(context.mediaItem.getObjectId());
                tagDao.save(context.album, false);
            } else {
                // Blocks this worker thread until the load returns; on false the media item stays
                // null.
                boolean isRemoteMetaDataLoaded = networkStore.loadMetadataSynchronously(coverId, true);
                if (isRemoteMetaDataLoaded) {
                    context.mediaItem = mediaItemDao.getItemById(coverId);
                }
            }
        }
    }
}
