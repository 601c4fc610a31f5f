package com.amazon.gallery.thor.albums;

import com.amazon.clouddrive.extended.model.ListChildrenExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.model.tags.Tag;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the children of an album node in the cloud: a page of them for a header or a check, or,
 * for a dynamic album, the next page stored as the album's local membership (its paging state kept
 * in {@link DynamicAlbumTracker}).
 */
public class ListChildrenTask {
    public static final String TAG = ListChildrenTask.class.getName();
    /**
     * Children fetched per page of a dynamic album.
     */
    public static final int PAGE_SIZE = 200;

    public final Tag tag;
    /**
     * Whether the listing includes the family members' nodes in the album.
     */
    public final boolean searchOnFamily;
    public int offset;

    public ListChildrenTask(final Tag tag, final boolean searchOnFamily) {
        this.tag = tag;
        this.searchOnFamily = searchOnFamily;
    }

    public void setOffset(final int offset) {
        this.offset = offset;
    }

    /**
     * Fetches the next page of a dynamic album from the given offset, off the calling thread.
     */
    public static void executeWithOffset(final Tag tag, final int offset) {
        final ListChildrenTask task = new ListChildrenTask(tag, true);
        task.setOffset(offset);
        Completable.fromAction(task::executeListChildrenForDynamicAlbum)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> GLogger.ex(TAG, "Failed to list children of dynamic album", e));
    }

    /**
     * One page of the album's children, sorted by content date.
     */
    public Observable<ListChildrenExtendedResponse> getTagChilds(final MediaItemSortType sortType, final int limit,
                                                                 final String ownerId) {
        return Observable.fromCallable(() -> listChildren(sortType, offset, limit, ownerId));
    }

    public final ListChildrenExtendedResponse listChildren(final MediaItemSortType sortType, final int offset,
                                                           final int limit, final String ownerId) throws Exception {
        final ListChildrenExtendedRequest request = new ListChildrenExtendedRequest(tag.getNodeId());
        request.setSort(sortType == MediaItemSortType.TIME_STAMP_ASC
                ? "[\"contentProperties.contentDate ASC\"]" : "[\"contentProperties.contentDate DESC\"]");
        request.setOffset(offset);
        request.setLimit(limit);
        request.setOwnerId(ownerId);
        request.setSearchOnFamily(searchOnFamily);
        return PhotosApplication.getAppComponent().getCdsManager().getForegroundCdsClient().listChildrenExtended(request);
    }

    /**
     * Stores the next page of the dynamic album as its local membership. Only one page loads at a
     * time; a page of another album restarts the counts.
     */
    public void executeListChildrenForDynamicAlbum() {
        final DynamicAlbumTracker tracker = DynamicAlbumTracker.getInstance();
        synchronized (tracker) {
            if (tracker.isLoading()) {
                return;
            }
            tracker.setLoading(true);
            if (tracker.getCurrentTagId() != tag.getId()) {
                tracker.reset();
                tracker.setCurrentTagId(tag.getId());
            }
        }
        try {
            final ListChildrenExtendedResponse response =
                    listChildren(MediaItemSortType.TIME_STAMP_DESC, offset, PAGE_SIZE, tag.getOwnerId());
            final List<Long> mediaItemIds = new ArrayList<>();
            final List<NodeExtended> nodes = response.getData();
            if (nodes != null) {
                for (final NodeExtended node : nodes) {
                    final MediaItem mediaItem = PhotosApplication.getAppComponent().getMediaItemDao().getItemByNodeId(node.getId());
                    if (mediaItem != null) {
                        mediaItemIds.add(mediaItem.getId());
                    }
                }
            }
            if (!mediaItemIds.isEmpty()) {
                PhotosApplication.getAppComponent().getDynamicAlbumDao().addToDynamicAlbum(tag.getId(), mediaItemIds);
            }
            tracker.setTotalItems((int) response.getCount());
            tracker.setCurrentItems(offset + (nodes == null ? 0 : nodes.size()));
        } catch (final Exception e) {
            GLogger.ex(TAG, "Failed to list children of " + tag.getNodeId(), e);
        } finally {
            tracker.setLoading(false);
        }
    }
}
