/*
 * Fetches pages of media items under one tag from the cloud drive service, sorted by content date,
 * and wraps each page as a cursor-backed result page. The constructor injects the service client
 * manager, application context and family members cache before any page is requested. getPage
 * builds a list-children request from the stored tag id, owner id, sort and offset, drops hidden
 * nodes, turns the rest into a media item cursor and wraps it with buildResultsPage.
 * createUpdatedPage and instantiatePageArray serve the base fetcher when it rebuilds or stores
 * pages.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Context;
import android.database.Cursor;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedRequest;
import com.amazon.clouddrive.extended.model.ListChildrenExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsPage;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class fetches photo results based on a tag (the tag can belong to a group or user) and also
 * based on a sort type (date taken asc/desc)
 */
public class TagContentResultsFetcher extends CloudResultsFetcher<TagContentResultsFetcher.TagContentResultsPage> {
    public static class TagContentResultsPage extends SearchResultsPage {

        /**
         * Every page of this fetcher uses the full media item column set, and the provider helper
         * builds its combined cursor with this same projection.
         */
        public static final String[] CURSOR_PROJECTION = GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION;

        public TagContentResultsPage(final Cursor cursor,
                                     final int offset,
                                     final int pageSize,
                                     final long totalItemCount) {
            super(cursor, offset, pageSize, totalItemCount);
        }
    }

    private static final String TAG = TagContentResultsFetcher.class.getName();

    /**
     * Sort, tag id and owner id are fixed at construction; the provider helper compares them with
     * a new request to decide whether this fetcher can be reused.
     */
    private final MediaItemSortType sortType;

    private final String tagId;
    private final String ownerId;

    /**
     * The injected fields stay null until the app component injects them in the constructor.
     */
    @Inject
    CloudDriveServiceClientManager cdsManager;

    @Inject
    Context appContext;

    @Inject
    FamilyMembersCache familyMembersCache;

    public TagContentResultsFetcher(final MediaItemSortType sortType,
                              final String tagId,
                              final String ownerId) {
        // Injection runs first so that getPage can use cdsManager, appContext and
        // familyMembersCache.
        PhotosApplication.getAppComponent().inject(this);
        this.sortType = sortType;
        this.tagId = tagId;
        this.ownerId = ownerId;
    }

    public MediaItemSortType getSortType() {
        return sortType;
    }

    public String getTagId() {
        return tagId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public TagContentResultsPage[] instantiatePageArray(final int count) {
        return new TagContentResultsPage[count];
    }

    @Override
    public TagContentResultsPage getPage(final int offset, final int pageSize) throws InterruptedException, CloudDriveException {
        int itemsFetched;
        long totalItemCount;
        Cursor cursor;
        // Only TIME_STAMP_ASC gives ascending order; every other sort type, whatever it is, falls
        // back to descending content date.
        String sortString = sortType == MediaItemSortType.TIME_STAMP_ASC ? "[\"contentProperties.contentDate ASC\"]" : "[\"contentProperties.contentDate DESC\"]";
        final ListChildrenExtendedRequest request = new ListChildrenExtendedRequest(this.tagId);
        request.setSort(sortString);
        request.setOffset(offset);
        request.setOwnerId(ownerId);
        try {
            final ListChildrenExtendedResponse response = this.cdsManager.getForegroundCdsClient().listChildrenExtended(request);
            // The server's total count still includes hidden nodes, so the loop below lowers it
            // once for each hidden node it skips.
            totalItemCount = response.getCount();
            List<NodeExtended> sortedNodes = new ArrayList<>();
            for (NodeExtended node : response.getData()) {
                // A node is dropped only when its settings report hidden as true. Null nodes, null
                // settings and a null hidden flag are all kept. Example: count 40, ten nodes
                // returned, two hidden, so totalItemCount becomes 38 and itemsFetched becomes 8.
                if (node != null && node.getSettings() != null && node.getSettings().isHidden() != null && node.getSettings().isHidden()) {
                    totalItemCount--;
                } else {
                    sortedNodes.add(node);
                }
            }
            itemsFetched = sortedNodes.size();
            cursor = convertCloudNodesToMediaItemCursor(appContext, sortedNodes, familyMembersCache, sortType, null, null);
        } catch (final CloudDriveException | InterruptedException e) {
            GLogger.ex(TAG, "Exception while fetching listChildren results", e);
            throw e;
        }

        // itemsFetched goes in as the page size, so the page reports the visible items actually
        // returned.
        return buildResultsPage(cursor, offset, itemsFetched, totalItemCount);
    }

    @Override
    public TagContentResultsPage createUpdatedPage(
            Cursor cursor, final int offset, final int pageSize, final long totalItemCount) {
        return buildResultsPage(cursor, offset, pageSize, totalItemCount);
    }

    /**
     * Both new and rebuilt pages are created here, so a change to the page type only needs to be
     * made in this one place.
     */
    public TagContentResultsPage buildResultsPage(final Cursor cursor,
                                                     final int offset,
                                                     final int pageSize,
                                                     final long totalItemCount) {
        return new TagContentResultsPage(cursor, offset, pageSize, totalItemCount);
    }
}
