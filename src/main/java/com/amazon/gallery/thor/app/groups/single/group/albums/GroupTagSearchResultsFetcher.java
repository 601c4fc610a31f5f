/*
 * Fetches album search results for one group from the server in 200-item pages and keeps a bounded
 * window of pages in memory, 10 by default. getPage calls groupsDAO.searchGroupNodes with the
 * query "type:ALBUMS", a sort filter derived from the sort type and the lowercase search-context
 * name. It turns each returned node into a Tag and each Tag into a MatrixCursor row. getNextPage
 * and getPreviousPage work out the offsets. The caller then adds the page with cacheNextPage,
 * which appends and evicts the oldest page, or cachePreviousPage, which prepends and evicts the
 * newest. Sort type, group and context are fixed at construction, so changing any of them needs a
 * new fetcher.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.GroupPermission;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchGroupNodesResponse;
import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsPage;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.app.groups.CloudNodeUtil;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.mixtape.utils.ISO8601;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Performs wire requests to fetch pages of groups album search results.
 */
public class GroupTagSearchResultsFetcher {

    public static final String TAG = GroupTagSearchResultsFetcher.class.getName();

    @Inject
    public Profiler profiler;
    @Inject
    public GroupsDAO groupsDAO;

    public final String groupId;
    public final String searchContext;
    public final String sortFilter;
    public final TagSortType sortType;

    /**
     * Caps only cacheNextPage; cachePreviousPage keeps a non-empty cache at its current size.
     */
    public final int numPagesToCache;

    /**
     * Pages run front to back in offset order as long as callers append next pages and prepend
     * previous ones.
     */
    public final LinkedList<TagSearchResultPage> cachedPages = new LinkedList<>();

    public static class TagSearchResultPage extends SearchResultsPage {
        public static final String[] CURSOR_PROJECTION = GalleryInternalContentProvider.Tag.Columns.ALL_PROJECTION;

        public TagSearchResultPage(final Cursor cursor, final int offset, final int pageSize,
                                   final long totalResults) {
            super(cursor, offset, pageSize, totalResults);
        }
    }

    public GroupTagSearchResultsFetcher(final TagSortType sortType,
                                        final SearchContext searchContext,
                                        final String groupId) {
        this(sortType, searchContext, groupId, 10);
    }

    public GroupTagSearchResultsFetcher(final TagSortType sortType,
                                        final SearchContext searchContext,
                                        final String groupId,
                                        final int numPagesToCache) {
        // Injection runs first so that profiler and groupsDAO are set before any page request; the
        // app component must already exist.
        PhotosApplication.getAppComponent().inject(this);
        this.numPagesToCache = numPagesToCache;
        // The enum name is lowercased, so GROUPS is sent to searchGroupNodes as "groups".
        this.searchContext = searchContext.name().toLowerCase();
        this.sortType = sortType;
        // The sort filter is computed once here and reused for every page request.
        this.sortFilter = CdsSearchApiUtils.getSearchRequestSortFilter(sortType);
        this.groupId = groupId;
    }

    public TagSortType getSortType() {
        return sortType;
    }

    public String getGroupId() {
        return groupId;
    }

    public TagSearchResultPage buildResultsPage(final Cursor cursor, final int pageOffset, final int pageSize, final long totalResults) {
        return new TagSearchResultPage(cursor, pageOffset, pageSize, totalResults);
    }

    public TagSearchResultPage getNextPage(final int currentOffset, final int currentPageSize) throws InterruptedException, CloudDriveException {
        // Negative values are refused. The initial pair (0, 0) is allowed and requests offset 0.
        if (currentOffset < 0 || currentPageSize < 0) {
            throw new IllegalArgumentException("Must provide valid page offset and page count");
        }
        // The next page starts right after the current one: offset 200 with size 200 requests
        // offset 400. The requested size is always 200, whatever the current size.
        return getPage(currentOffset + currentPageSize, 200);
    }

    public TagSearchResultPage getPreviousPage(final int currentOffset) throws InterruptedException, CloudDriveException {
        // Any offset below 200 would give a negative start, so it is refused; offset 400 requests
        // offset 200.
        if (currentOffset < 200) {
            throw new IllegalArgumentException("Can't request pages before 0 offset. Provided page offset=" + currentOffset);
        }
        return getPage(currentOffset - 200, 200);
    }

    public TagSearchResultPage[] getCurrentPages() {
        // Copies into a new array in cache order, so callers cannot change the cache list through
        // the result.
        final TagSearchResultPage[] currentPagesArray = new TagSearchResultPage[cachedPages.size()];
        cachedPages.toArray(currentPagesArray);
        return currentPagesArray;
    }

    public void cacheNextPage(final TagSearchResultPage nextPage) {
        // With the default limit of 10, adding an eleventh page drops the front page and keeps the
        // window at 10.
        if (cachedPages.size() >= numPagesToCache) {
            cachedPages.removeFirst();
        }
        cachedPages.add(nextPage);
    }

    public void cachePreviousPage(final TagSearchResultPage prevPage) {
        // Dropping the last page before prepending keeps the count steady, so 10 pages stay 10. On
        // an empty cache the page is simply added, giving 1.
        if (cachedPages.size() > 0) {
            cachedPages.removeLast();
        }
        cachedPages.addFirst(prevPage);
    }

    public void clearCache() {
        cachedPages.clear();
    }

    public final TagSearchResultPage getPage(final int currentOffset, final int currentPageSize) throws InterruptedException, CloudDriveException {
        final String query = "type:ALBUMS";

        final SearchGroupNodesResponse result;
        final TagSearchResultPage page;
        long totalResults;
        int pageSize;
        MatrixCursor searchResultsCursor;

        try {
            // Offset and size go straight to the server. pageSize then records how many nodes
            // actually came back, which can be fewer than requested.
            result = groupsDAO.searchGroupNodes(groupId, currentOffset, null, searchContext, currentPageSize, query, sortFilter, profiler);
            totalResults = result.getCount();
            List<NodeExtended> nodes = result.getData();
            pageSize = nodes.size();

            searchResultsCursor = convertCloudNodesToTagCursor(nodes, sortType, groupId);
        } catch (final CloudDriveException | InterruptedException e) {
            // Failures are logged and rethrown unchanged, so no page is built and the caller sees
            // the original exception.
            GLogger.ex(TAG, "Exception while fetching search results", e);
            throw e;
        }

        page = buildResultsPage(searchResultsCursor, currentOffset, pageSize, totalResults);
        return page;
    }

    public static MatrixCursor convertCloudNodesToTagCursor(final List<NodeExtended> nodes, final TagSortType sortType, final String groupId) {
        // Each row's values must match these projection columns in number and order;
        // MatrixCursor.addRow rejects an array of the wrong length.
        final MatrixCursor cursor = new MatrixCursor(TagSearchProviderContract.TagSearchResults.ALL_PROJECTION);
        for (final NodeExtended node : nodes) {
            final Tag tag = convertMixtapeNodeToTag(node, sortType, groupId);
            if (tag == null) {
                continue;
            }
            // The object id is split into two longs, low bits before high bits. Each property
            // column holds the property's ordinal when it is set and 0 otherwise.
            cursor.addRow(new Object[]{
                    -1,
                    tag.getObjectId().getLeastSignificantBits(),
                    tag.getObjectId().getMostSignificantBits(),
                    tag.getNodeId(),
                    tag.getLabel(),
                    tag.getLocalPath(),
                    tag.getDateCreatedMs(),
                    tag.getSortDateMs(),
                    tag.getHasSortDate() ? 1 : 0,
                    tag.getTimestampMs(),
                    tag.getType().dbValue(),
                    tag.getMediaItemsSyncVersion(),
                    tag.hasProperty(TagProperty.CLOUD) ? TagProperty.CLOUD.ordinal() : 0,
                    tag.hasProperty(TagProperty.YOUR_CLOUD_DRIVE) ? TagProperty.YOUR_CLOUD_DRIVE.ordinal() : 0,
                    tag.getTagSyncVersion(),
                    0,
                    0,
                    0,
                    0,
                    1,
                    tag.getDatabaseVersion(),
                    tag.getCoverVersion(),
                    tag.getOwnerId(),
                    CloudNodeUtil.convertCoversToString(tag.getCoverObjects(), tag.getOwnerId()),
                    CloudNodeUtil.convertGroupPermissionsToString(tag.getGroupPermissions())
            });
        }
        return cursor;
    }

    public static Tag convertMixtapeNodeToTag(final NodeExtended node, final TagSortType sortType, final String groupId) {
        // Every node becomes an ALBUM tag marked with the CLOUD property.
        final Tag tag = PhotosApplication.getAppComponent().getTagDao().create(TagType.ALBUM);
        tag.setProperty(TagProperty.CLOUD);

        final String nodeId = node.getId();
        tag.setObjectId(CDSUtil.getObjectId(nodeId));
        tag.setNodeId(nodeId);

        final String nodeName = node.getName();
        // A missing name becomes an empty label.
        tag.setLabel(nodeName == null ? "" : nodeName);

        final String createdTime = node.getCreatedDate();
        // The date stays 0 when the created date is missing or unparseable. The same value fills
        // both the created and sort dates, and hasSortDate is set to true either way.
        long date = 0;
        if (createdTime != null) {
            // The parser answers -1 for text that is no date.
            final long parsed = ISO8601.getUnixTimestampFromString(createdTime);
            if (parsed == -1) {
                GLogger.e(TAG, "Failed to parse date added: " + createdTime);
            } else {
                date = parsed;
            }
        }
        tag.setDateCreatedMs(date);
        tag.setSortDateMs(date);
        tag.setHasSortDate(true);

        // The shared timestamp is set only for the date-added-to-collection sort with a known
        // group. The first permission whose group id matches supplies its last-modified time, and
        // the break ignores any later match. Other sorts leave the timestamp unset here.
        if (sortType == TagSortType.DATE_ADDED_TO_COLLECTION_DESC && groupId != null) {
            for (GroupPermission groupPermission : node.getGroupPermissions()) {
                if (groupId.equals(groupPermission.getGroupId())) {
                    final String timestamp = groupPermission.getLastModifiedTime();
                    if (timestamp != null) {
                        final long parsed = ISO8601.getUnixTimestampFromString(timestamp);
                        if (parsed == -1) {
                            GLogger.e(TAG, "Failed to parse date shared: " + timestamp);
                        } else {
                            tag.setTimestampMs(parsed);
                        }
                    }

                    break;
                }
            }
        }

        tag.setValid(true);
        tag.setShared(node.isShared());
        // A root node also gets the YOUR_CLOUD_DRIVE property.
        if (node.isRoot()) {
            tag.setProperty(TagProperty.YOUR_CLOUD_DRIVE);
        }
        final String ownerId = node.getOwnerId();
        tag.setOwnerId(ownerId);

        // Only covers owned by the album's owner are kept, and Objects.equals also matches when
        // both owner ids are null. The list is copied first so filtering leaves the node's own
        // list untouched. Without covers, no cover objects are set.
        if (node.getCollectionProperties() != null && node.getCollectionProperties().getCovers() != null) {
            final List<CoverObject> covers = new ArrayList<>(node.getCollectionProperties().getCovers());
            CollectionUtils.filter(covers, object -> Objects.equals(ownerId, object.getOwnerId()));
            tag.setCoverObjects(covers);
        }
        tag.setGroupPermissions(node.getGroupPermissions());

        return tag;
    }
}
