package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Helper to provide support for retrieval of all kinds of cloud search results based on the uri
 *
 * @param <T> Type of cloud results fetcher used by the corresponding helper
 */
public abstract class CloudResultsProviderHelper<T extends CloudResultsFetcher> implements SearchProviderHelper {
    /** cloudResultsFetcher to get Cursor of the results from cloud for various kinds of search. */
    public T cloudResultsFetcher;

    /**
     * Empty cursor with the result columns; a fresh search that finds no results gets a new one.
     */
    public final Cursor emptyCursor = new MatrixCursor(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION);

    public final SearchContext searchContext;
    public final FamilySharedPrefs familySharedPrefs;

    public CloudResultsProviderHelper(final Context context, final SearchContext searchContext) {
        this.searchContext = searchContext;
        this.familySharedPrefs = new FamilySharedPrefs(context);
    }

    /**
     * Provides results, based on uri.
     * Creates a new instance of cloudResultsFetcher only if the current fetcher does not match the requested one.
     *
     * @param uri to request for search results
     * @param projection of the query
     * @param selection of the query
     * @param selectionArgs of the query
     * @param sortOrder of the query
     * @return cursor retrieved based on uri
     * @throws IllegalArgumentException if unexpected uri is sent for processing
     * @throws InterruptedException if requesting thread gets interrupted while blocked
     */

    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws InterruptedException, CloudDriveException {

        // Synchronized because the fetcher and its page cache are shared state across requests.
        MediaItemSortType sortType = MediaItemSortType.getSortTypeFromSortOrderString(sortOrder);

        boolean hasCreatedNewFetcher = false;
        // A new fetcher starts with an empty cache, which is why curr and prev requests cannot be
        // served right after one is created.
        if (shouldCreateNewResultsFetcher(uri, sortType)) {
            cloudResultsFetcher = createNewCloudResultsFetcher(uri, sortType);
            hasCreatedNewFetcher = true;
        }

        switch ((uri.getLastPathSegment())) {
            case "curr" :
                if (hasCreatedNewFetcher) {
                    // A newly created fetcher means we received a currentPage request
                    // before any next requests were made, so there is nothing to return.
                    throw new IllegalStateException("Cannot request for current pages, "
                            + "until at least one nextPage request is made");
                }

                return handleCurrentPagesRequest(uri);

            case "next":
                return handleNextPageRequest(uri, hasCreatedNewFetcher);

            case "prev":
                if (hasCreatedNewFetcher) {
                    // A newly created fetcher means we received a prevPage request
                    // before any next requests were made, so there is nothing to return.
                    throw new IllegalStateException("Cannot request for previous pages, "
                            + "until at least some nextPage requests are made");
                }

                return handlePrevPageRequest(uri);

            default:
                throw new IllegalArgumentException("Unrecognized search results uri path");
        }
    }

    @Override
    public synchronized int updateData(Uri uri, ContentValues values, String action, String[] cloudIds) {
        // Before any query has created a fetcher, there is nothing cached to update.
        if (cloudResultsFetcher == null) {
            return 0;
        }

        Set<String> cloudIdSet = ImmutableSet.copyOf(cloudIds);
        // valueOf throws IllegalArgumentException for an unknown action name.
        SearchProviderContract.EditDAO.Action updateAction = SearchProviderContract.EditDAO.Action.valueOf(action);
        switch (updateAction) {
            case ADD_TO_FAMILY_ARCHIVE:
                int selfId = familySharedPrefs.getSelfId();
                return cloudResultsFetcher.updateFamilyArchiveOwnerForResults(cloudIdSet, selfId);
            case REMOVE_FROM_FAMILY_ARCHIVE:
                // In the family view, a removed item no longer belongs to the results, so it is
                // deleted rather than relabelled with owner -1.
                if (searchContext == SearchContext.FAMILY) {
                    return cloudResultsFetcher.deleteResults(cloudIdSet);
                } else {
                    return cloudResultsFetcher.updateFamilyArchiveOwnerForResults(cloudIdSet, -1);
                }
            case ADD_TO_FAVORITES:
                return cloudResultsFetcher.updateFavoriteAttributeForResults(cloudIdSet, true);
            case REMOVE_FROM_FAVORITES:
                return cloudResultsFetcher.updateFavoriteAttributeForResults(cloudIdSet, false);
            case REMOVE_FROM_GROUP:
                return cloudResultsFetcher.deleteResults(cloudIdSet);
            default:
                return 0;
        }
    }

    @Override
    public synchronized int deleteData(Uri uri, String selection, String[] cloudIds) {
        if (cloudResultsFetcher == null) {
            return 0;
        }

        Set<String> cloudIdSet = ImmutableSet.copyOf(cloudIds);
        return cloudResultsFetcher.deleteResults(cloudIdSet);
    }

    /**
     * Handles currentPage request.
     *
     * @param currenPageUri uri of the current pages request
     * @return cursor over the currently cached pages of search results
     */
    public final Cursor handleCurrentPagesRequest(Uri currenPageUri) {
        /* Populate the pagination params */
        int excludeBoundaries = Integer.valueOf(currenPageUri.getQueryParameter("excludeBoundaries"));
        SearchResultsPage[] searchResultsPageArray = cloudResultsFetcher.getCurrentPages();

        return createResultsCursor(excludeBoundaries, searchResultsPageArray);
    }

    /**
     * Handles prevPage request.
     *
     * @param prevPageUri uri of the previous page request
     */
    public final Cursor handlePrevPageRequest(Uri prevPageUri) throws CloudDriveException, InterruptedException {
        // Request cloud to fetch previous pages.
        // The offset in the query is used by searchResultsFetcher to determine which page to fetch.
        int offset = Integer.valueOf(prevPageUri.getQueryParameter("offset"));
        // The result is ignored; the cached pages are returned even when nothing new was fetched.
        cloudResultsFetcher.getAndCachePages(offset);
        return createResultsCursor(Integer.valueOf(prevPageUri.getQueryParameter("excludeBoundaries")),
                cloudResultsFetcher.getCurrentPages());
    }

    /**
     * Handles next request.
     *
     * @param nextPageUri uri of the next page request
     * @param hasCreatedNewFetcher whether the current fetcher is a newly created one or not
     */
    public final Cursor handleNextPageRequest(Uri nextPageUri, boolean hasCreatedNewFetcher) throws CloudDriveException, InterruptedException {
        int offset = Integer.valueOf(nextPageUri.getQueryParameter("offset"));
        int count = Integer.valueOf(nextPageUri.getQueryParameter("count"));
        int excludeBoundaries = Integer.valueOf(nextPageUri.getQueryParameter("excludeBoundaries"));

        // Clear cache, if we are about to do a fresh search.
        // Fresh search is when the offset = 0 and count = 0.
        // However, if the current request repeats, return the existing cache.
        boolean isFreshSearch = (offset == 0 && count == 0);
        // A repeated fresh search reuses the cache if it still starts with the first page, instead
        // of fetching again.
        if (!hasCreatedNewFetcher && isFreshSearch) {
            SearchResultsPage[] currentResults = cloudResultsFetcher.getCurrentPages();
            if (currentResults.length != 0 && currentResults[0].isFirstPage()) {
                return createResultsCursor(excludeBoundaries, currentResults);
            }

            // Clear the cached pages, since this is a fresh request.
            cloudResultsFetcher.clearCache();
        }

        // Request cloudResultsFetcher to actually get the latest pages from server
        boolean isUpdated = cloudResultsFetcher.getAndCachePages(offset);

        // A fresh search without any results returns an empty cursor.
        if (isFreshSearch && !isUpdated) {
            // The isUpdated result is only checked for fresh searches; later pages return whatever
            // is cached.
            return new MatrixCursor(emptyCursor.getColumnNames());
        } else {
            // Otherwise have search results fetcher return the currently cached pages array
            return createResultsCursor(excludeBoundaries, cloudResultsFetcher.getCurrentPages());
        }
    }

    public abstract T createNewCloudResultsFetcher(Uri uri, MediaItemSortType sortType);

    public abstract Cursor createResultsCursor(int excludeBoundaries, SearchResultsPage[] searchResultsPageArray);

    public abstract boolean shouldCreateNewResultsFetcher(Uri uri, MediaItemSortType sortType);

}
