/*
 * Serves group album search results to a content provider one request at a time, since provideData
 * is synchronized. Each request reads the sort order, group id and a force flag. It keeps the
 * current fetcher, or replaces it when the sort or group differs or a refetch is forced. It then
 * dispatches on the URI's last path segment: "next" fetches and caches the following page, "prev"
 * fetches and caches the preceding one, and "curr" returns the cached pages. Each page result
 * merges all cached pages into one cursor, and delete and update change nothing and report 0 rows.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsCursor;

public class GroupTagSearchResultsProviderHelper implements SearchProviderHelper {

    public final SearchContext searchContext;
    /**
     * Used only for its column names when an empty result is built.
     */
    public final Cursor emptyCursor;
    /**
     * Holds the page cache between calls; once a request has arrived it is replaced but never set
     * back to null.
     */
    public GroupTagSearchResultsFetcher tagSearchResultsFetcher;

    public GroupTagSearchResultsProviderHelper(final Context context, final SearchContext searchContext) {
        this.searchContext = searchContext;
        this.emptyCursor = new MatrixCursor(GalleryInternalContentProvider.Tag.Columns.ALL_PROJECTION);
    }

    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection,
                                           String[] selectionArgs, String sortOrder) throws InterruptedException, CloudDriveException {
        final TagSortType requestSortType = TagSortType.getSortTypeFromSortOrderString(sortOrder);
        final String requestGroupId = TagSearchProvider.getGroupIdFromUri(uri);

        final boolean forceFetchFromStart = TagSearchProvider.getForceFetchFromUri(uri);

        // True when the existing fetcher is reused and false when it was just replaced. A fresh
        // fetcher has an empty cache, so "curr" and "prev" throw for it.
        boolean hasMadeAtLeastOneRequest = true;
        if (forceFetchFromStart || shouldCreateNewResultsFetcher(requestSortType, requestGroupId)) {
            hasMadeAtLeastOneRequest = false;
            tagSearchResultsFetcher = createNewCloudSearchResultsFetcher(requestSortType, searchContext, requestGroupId);
        }

        final String uriLastPathSegment = uri.getLastPathSegment();
        switch (uriLastPathSegment) {
            case "curr":
                if (!hasMadeAtLeastOneRequest) {
                    throw new IllegalStateException("Cannot request for current pages, until at least one nextPage request is made");
                }
                return handleCurrentPagesRequest(uri);
            case "next":
                return handleNextPageRequest(uri, hasMadeAtLeastOneRequest);
            case "prev":
                if (!hasMadeAtLeastOneRequest) {
                    throw new IllegalStateException("Cannot request for previous pages, until at least some nextPage requests are made");
                }
                return handlePrevPageRequest(uri);
            default: {
                throw new IllegalArgumentException("Unrecognized search results uri path");
            }
        }
    }

    public GroupTagSearchResultsFetcher createNewCloudSearchResultsFetcher(TagSortType sortType, SearchContext searchContext, String requestGroupId) {
        return new GroupTagSearchResultsFetcher(sortType, searchContext, requestGroupId);
    }

    public final boolean shouldCreateNewResultsFetcher(TagSortType requestSortType, String requestGroupId) {
        // A new fetcher is needed when none exists, the sort type differs, or the group id
        // differs; two null ids count as equal. For example, the same sort with group "a" and then
        // "b" replaces the fetcher and drops its cache.
        return tagSearchResultsFetcher == null
                || requestSortType != tagSearchResultsFetcher.getSortType()
                || (requestGroupId == null && tagSearchResultsFetcher.getGroupId() != null)
                || (requestGroupId != null && !requestGroupId.equals(tagSearchResultsFetcher.getGroupId()));
    }

    public final Cursor handleCurrentPagesRequest(final Uri uri) {
        return createSearchResultsCursor(tagSearchResultsFetcher.getCurrentPages());
    }

    public final Cursor handlePrevPageRequest(final Uri uri) throws CloudDriveException, InterruptedException {
        // Integer.valueOf throws NumberFormatException when the offset parameter is missing or not
        // a number.
        final int currentPageOffset = Integer.valueOf(uri.getQueryParameter("offset"));
        final GroupTagSearchResultsFetcher.TagSearchResultPage previousSearchResultsPage = tagSearchResultsFetcher.getPreviousPage(currentPageOffset);
        // The fetched page goes to the front of the cache and displaces the last one before all
        // pages are merged.
        tagSearchResultsFetcher.cachePreviousPage(previousSearchResultsPage);
        return createSearchResultsCursor(tagSearchResultsFetcher.getCurrentPages());
    }

    public final Cursor handleNextPageRequest(final Uri uri, final boolean hasMadeAtLeastOneRequest) throws CloudDriveException, InterruptedException {
        final int currentPageOffset = Integer.valueOf(uri.getQueryParameter("offset"));
        final int currentPageSize = Integer.valueOf(uri.getQueryParameter("count"));

        // Offset 0 with count 0 marks the initial request, for which getNextPage asks for offset
        // 0.
        final boolean isInitialRequest = (currentPageOffset == 0) && (currentPageSize == 0);
        // On a reused fetcher, an initial request returns the cache without a server call when its
        // front page reports isFirstPage(). Otherwise the cache is cleared so that the fresh first
        // page does not sit behind later pages.
        if (hasMadeAtLeastOneRequest && isInitialRequest) {
            final GroupTagSearchResultsFetcher.TagSearchResultPage[] currentPages = tagSearchResultsFetcher.getCurrentPages();
            if (currentPages.length != 0 && currentPages[0].isFirstPage()) {
                return createSearchResultsCursor(currentPages);
            } else {
                tagSearchResultsFetcher.clearCache();
            }
        }

        final GroupTagSearchResultsFetcher.TagSearchResultPage nextSearchResultsPage = tagSearchResultsFetcher.getNextPage(currentPageOffset, currentPageSize);
        // An empty first page returns a new empty cursor and is not cached, so the next initial
        // request fetches again.
        if (isInitialRequest && nextSearchResultsPage.cursor.getCount() == 0) {
            return new MatrixCursor(emptyCursor.getColumnNames());
        }

        // Any other page is appended, evicting the front page once the cache is full.
        tagSearchResultsFetcher.cacheNextPage(nextSearchResultsPage);
        return createSearchResultsCursor(tagSearchResultsFetcher.getCurrentPages());
    }

    public final Cursor createSearchResultsCursor(final GroupTagSearchResultsFetcher.TagSearchResultPage[] currentPages) {
        // Merges the pages in array order under the page projection into one cursor.
        return SearchResultsCursor.createFromResultPages(GroupTagSearchResultsFetcher.TagSearchResultPage.CURSOR_PROJECTION,
                currentPages);
    }

    @Override
    public int deleteData(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int updateData(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
