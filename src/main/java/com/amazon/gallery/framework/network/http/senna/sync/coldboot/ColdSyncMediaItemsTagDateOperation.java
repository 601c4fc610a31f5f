/*
 * Extends the media-item cold sync so that, once the sync finishes, the tag's sort date can be
 * moved to the newest creation date seen. The inherited paging and saving run unchanged, and
 * after() first performs the parent's membership cleanup. It then scans the items kept from the
 * last page and, on a cold boot only, writes a new sort date through a single-column update.
 * Finally, it sends a MODIFIED change list for the tag so listeners hear about the change.
 */
package com.amazon.gallery.framework.network.http.senna.sync.coldboot;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;

import java.util.List;

/**
 * Pulls MediaItem data, and updates the tag's sort date to match the newest image,
 * if the newest image's date is not equal to the given tag's date.
 */
public class ColdSyncMediaItemsTagDateOperation
    extends ColdSyncMediaItemsOperation {

    private final static String TAG = ColdSyncMediaItemsTagDateOperation.class.getName();

    public ColdSyncMediaItemsTagDateOperation(ObjectID albumId,
                                        NetworkExecutor executor,
                                        RestClient restClient,
                                        MediaItemDao mediaItemDao,
                                        TagDao tagDao,
                                        CoverIdWarehouse coverIdWarehouse,
                                        boolean coldBoot) {
        super(albumId,
                executor,
                restClient,
                mediaItemDao,
                tagDao,
                coverIdWarehouse,
                coldBoot);
    }

    @Override
    public final List<Persistable> get() throws TerminalException {
        // Repeats the parent's null-tag check so a missing tag fails before any cover lookup.
        if (tag == null) {
            throw new TerminalException("Can't find the tag " + albumId + " in the database for the cold sync");
        }

        if (tag.getType() != TagType.ALL) {
            //on success of fetching covers, set the cover ids of the tags,
            //and save them.
            MediaItem coverItem = coverIdWarehouse.fetchCoverFromNetworkBlocking(tag.getObjectId(), false);
            if (coverItem != null) {
                tag.setCoverId(coverItem.getObjectId());
                tagDao.save(tag, false);
            }
        }

        return super.get();
    }

    @Override
    public final void after() {
        super.after();
        // mediaItems is null when no page ever arrived, in which case the sort date is left alone.
        if (mediaItems != null) {
            long tagSortDate = tag.getSortDateMs();
            // Starting at 0 means a list with no positive creation dates yields 0 as the newest
            // date.
            long newestItemDate = 0;

            // Only the items from the final page are scanned, because the parent rebuilds
            // mediaItems for each page.
            for (MediaItem mediaItem : mediaItems) {
                long dateCreatedMs = mediaItem.getDateCreatedMs();
                if (dateCreatedMs > newestItemDate) {
                    newestItemDate = dateCreatedMs;
                }
            }

            //update the tag's sort date only on a cold sync when the newest item's date differs
            if (coldBoot && newestItemDate != tagSortDate) {
                // Example: a tag with sort date 2000 and a newest item at 3000 gets sort date
                // 3000; if the newest item were 2000, nothing would change.
                tag.setSortDateMs(newestItemDate);

                //update only 1 column
                tagDao.update("sort_date", tag.getSortDateMs(), ((TagSqliteImpl) tag).getId());

                //report the tag as modified so listeners refresh
                TagDaoChangeList changeList = new TagDaoChangeList();
                // Listeners receive this tag as modified even though only the sort_date column was
                // written.
                changeList.addContentsOf(tag, ChangeList.ChangeType.MODIFIED);
                tagDao.notify(changeList);

            }
        }
    }

}
