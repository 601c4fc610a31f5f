/*
 * Media-item IBF sync for the album or tag given by albumId. Only the tag's SYNCED items are fed
 * into the IBF, and the items endpoint is called with the album id. When there is no local
 * content, or a non-ALL tag has no cover, a DifferenceTooLargeException routes the run to a
 * cold-boot media sync.
 */
package com.amazon.gallery.framework.network.http.senna.sync.ibf;

import com.amazon.gallery.framework.data.dao.ibf.IBFUtility;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.coldboot.ColdSyncMediaItemsOperation;
import com.amazon.onelens.serialization.DifferenceTooLargeException;
import com.amazon.onelens.serialization.SyncContextBuilder;

import java.util.List;

public class IBFSyncMediaItemsOperation extends AbstractIBFSyncOperation<Persistable> {

    /**
     * Set to true only when the tag or its items are missing, and never reset on this instance.
     * doNormalSync passes it on to the cold sync.
     */
    protected boolean isColdBoot = false;

    public IBFSyncMediaItemsOperation(final ObjectID albumId, final NetworkExecutor networkExecutor,
            final RestClient restClient, final MediaItemDao mediaItemDao, final TagDao tagDao,
            final CoverIdWarehouse coverIdWarehouse) {
        super(albumId, networkExecutor, restClient, mediaItemDao, tagDao, coverIdWarehouse);
    }

    @Override
    protected final void populateBuilder(final SyncContextBuilder builder) throws DifferenceTooLargeException, InterruptedException {
        List<MediaItem> mediaList = null;
        MediaItemCollection mediaItemCollection = null;
        Tag tag = tagDao.getTagById(albumId);
        if (tag != null) {
            mediaItemCollection = mediaItemDao.getItemsByTag(tag);
            mediaList = mediaItemCollection.getMediaItems();
        }

        // Covers both a missing tag and a tag with no items; either one means a full download.
        if (mediaList == null || mediaList.isEmpty()) {
            isColdBoot = true;
            throw new DifferenceTooLargeException("No local content");
        }
        // A cover-less tag also falls back, but isColdBoot stays false, so the cold sync is not
        // told that content is missing.
        if (tag.getType() != TagType.ALL && tag.getCoverId() == null) {
            throw new DifferenceTooLargeException("No cover photo");
        }
        ObjectID folderId = tag.getObjectId();
        for (MediaItem media : mediaItemCollection) {
            // Thread.interrupted() clears the flag; the base class restores it when it catches the
            // InterruptedException.
            if (Thread.interrupted()) {
                throw new InterruptedException("IBF sync Thread interrupted");
            }

            // Only synced items take part in the IBF
            if (SyncState.SYNCED != media.getSyncState()) {
                continue;
            }
            // Each item is encoded with this tag's object ID as its single folder.
            builder.addMedia(IBFUtility.mediaItemToIBFMediaSingleTag(media, folderId));
        }
    }

    @Override
    protected final RestClient.Operation<byte[]> getSennaOperation(final int version, final byte[] payload)
            throws InvalidParameterException {
        return restClient.syncIBFMediaItems(version, albumId, payload);
    }

    @Override
    protected List<Persistable> doNormalSync() throws TerminalException {
        return new ColdSyncMediaItemsOperation(albumId, networkExecutor, restClient, mediaItemDao, tagDao,
                coverIdWarehouse, isColdBoot).get();
    }
}
