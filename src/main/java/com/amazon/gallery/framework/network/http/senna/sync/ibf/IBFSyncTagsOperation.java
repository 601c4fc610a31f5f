/*
 * IBF sync for the set of cloud tags themselves, rooted at ObjectID.getRoot(). Local CLOUD tags of
 * type ALBUM, ALL, SOURCE and FOLDER are each added as an IBF folder, and the tags endpoint is
 * called without an album id. When none exist, the run falls back to a full tag cold sync.
 */
package com.amazon.gallery.framework.network.http.senna.sync.ibf;

import com.amazon.gallery.framework.data.dao.ibf.IBFUtility;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.coldboot.ColdSyncTagsOperation;
import com.amazon.onelens.serialization.DifferenceTooLargeException;
import com.amazon.onelens.serialization.SyncContextBuilder;

import java.util.List;

public class IBFSyncTagsOperation extends AbstractIBFSyncOperation<Persistable> {

    private static final String TAG = IBFSyncTagsOperation.class.getName();

    public IBFSyncTagsOperation(final NetworkExecutor networkExecutor, final RestClient restClient,
            final MediaItemDao mediaItemDao, final TagDao tagDao, final CoverIdWarehouse coverIdWarehouse) {
        // Tags are not scoped to an album, so the root ID fills the albumId the base class needs.
        super(ObjectID.getRoot(), networkExecutor, restClient, mediaItemDao, tagDao, coverIdWarehouse);
    }

    @Override
    protected final void populateBuilder(final SyncContextBuilder builder) throws DifferenceTooLargeException {
        // Only tags carrying the CLOUD property are queried, so tags without it never appear in
        // the local IBF.
        List<Tag> albumTags = tagDao.getTagsByProperty(TagType.ALBUM, TagProperty.CLOUD).getTagList();
        List<Tag> allTag = tagDao.getTagsByProperty(TagType.ALL, TagProperty.CLOUD).getTagList();
        List<Tag> sourceTags = tagDao.getTagsByProperty(TagType.SOURCE, TagProperty.CLOUD).getTagList();
        List<Tag> folderTags = tagDao.getTagsByProperty(TagType.FOLDER, TagProperty.CLOUD).getTagList();

        // With no cloud tags of any of the four types, reconciliation has nothing to compare, so
        // the run falls back to a full tag sync.
        if (albumTags.isEmpty() && allTag.isEmpty() && sourceTags.isEmpty() && folderTags.isEmpty()) {
            throw new DifferenceTooLargeException("No local content");
        }

        // The four loops run in type order (album, all, source, folder), and each tag is converted
        // the same way.
        for (final Tag tag : albumTags) {
            builder.addFolder(IBFUtility.tagToIBFFolder(tag));
        }
        for (final Tag tag : allTag) {
            builder.addFolder(IBFUtility.tagToIBFFolder(tag));
        }
        for (final Tag tag : sourceTags) {
            builder.addFolder(IBFUtility.tagToIBFFolder(tag));
        }
        for (final Tag tag : folderTags) {
            builder.addFolder(IBFUtility.tagToIBFFolder(tag));
        }
    }

    @Override
    protected final RestClient.Operation<byte[]> getSennaOperation(final int version, final byte[] payload)
            throws InvalidParameterException {
        // The tags endpoint takes only the version and the payload, since the set is global.
        return restClient.syncIBFTags(version, payload);
    }

    @Override
    protected final List<Persistable> doNormalSync() throws TerminalException {
        // The fallback downloads all tags without a cold-boot flag.
        return new ColdSyncTagsOperation(networkExecutor, restClient, mediaItemDao, tagDao, coverIdWarehouse).get();
    }
}
