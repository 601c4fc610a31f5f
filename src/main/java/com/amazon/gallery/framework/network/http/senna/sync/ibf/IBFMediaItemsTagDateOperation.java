/*
 * Runs the media-item IBF sync for one tag, then recomputes that tag's sort date from its most
 * recently created item. The tag is persisted, a change notification is sent, and the tag is added
 * to the result. Falls back to a cold sync that also handles the tag date.
 */
package com.amazon.gallery.framework.network.http.senna.sync.ibf;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.SortOrder;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.sync.coldboot.ColdSyncMediaItemsTagDateOperation;
import com.amazon.onelens.serialization.ClientSyncContext;

import java.util.List;

/**
 * IBF media item sync for a tag that also updates the tag's sort date from its most recently taken item.
 */
public class IBFMediaItemsTagDateOperation extends IBFSyncMediaItemsOperation {

    private static final String TAG = IBFMediaItemsTagDateOperation.class.getName();

    /**
     * Ordering by date_created descending puts the newest item at index 0.
     */
    private static final SortOrder MOST_RECENT_TAKEN = new SortOrder("date_created", SortOrder.Order.DESC);

    public IBFMediaItemsTagDateOperation(final ObjectID albumId, final NetworkExecutor networkExecutor,
            final RestClient restClient, final MediaItemDao mediaItemDao, final TagDao tagDao,
            final CoverIdWarehouse coverIdWarehouse) {
        super(albumId, networkExecutor, restClient, mediaItemDao, tagDao, coverIdWarehouse);
    }

    @Override
    protected final List<Persistable> doNormalSync() throws TerminalException {
        // Passes on the isColdBoot flag that populateBuilder set, so the fallback knows whether
        // local content was missing.
        return new ColdSyncMediaItemsTagDateOperation(albumId, networkExecutor, restClient, mediaItemDao, tagDao,
                coverIdWarehouse, isColdBoot).get();
    }

    @Override
    public final List<Persistable> applyIBFSync(final ClientSyncContext clientSyncContext, final ObjectID albumId) {
        // The base apply runs first, so the date is computed over the tag's contents after the
        // sync.
        List<Persistable> result = super.applyIBFSync(clientSyncContext, albumId);

        Tag tag = tagDao.getTagById(albumId);
        if (tag != null) {
            long tagSortDate = tag.getSortDateMs();

            MediaItemCollection mediaItemCollection = mediaItemDao.getItemsByTag(tag, MOST_RECENT_TAKEN);
            List<MediaItem> mediaItems = mediaItemCollection.getMediaItems();
            // Stays 0 when the tag has no items.
            long newTagDate = 0;

            if (mediaItems.size() > 0) {
                newTagDate = mediaItems.get(0).getDateCreatedMs();
                // Clamps non-positive dates to 0. For example, a newest item dated -5 gives a new
                // date of 0, while one dated 1000 gives 1000.
                newTagDate = newTagDate > 0 ? newTagDate : 0;
            }

            // The update is skipped when the value from getSortDateMs already equals the new date.
            if (tagSortDate != newTagDate) {
                tag.setSortDateMs(newTagDate);
                // Writes only the sort_date column, keyed by the SQLite row id; the tag returned
                // by the DAO must be a TagSqliteImpl.
                tagDao.update("sort_date", tag.getSortDateMs(), ((TagSqliteImpl) tag).getId());
                TagDaoChangeList changeList = new TagDaoChangeList();
                changeList.addContentsOf(tag, ChangeList.ChangeType.MODIFIED);
                tagDao.notify(changeList);
                // Avoids listing the tag twice when the base sync already reported it as changed.
                if (!result.contains(tag)) {
                    result.add(tag);
                }
            }
        }
        return result;
    }
}
