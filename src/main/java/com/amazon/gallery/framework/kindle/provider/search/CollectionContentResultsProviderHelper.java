/*
 * Serves collection content queries. It builds a CollectionContentResultsFetcher from the
 * collection id and date read from the request URI and merges the fetched pages into one results
 * cursor. Whether a new fetcher is wanted depends on the URI's forceFetch flag alone; the sort
 * type plays no part in that choice.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;

/**
 * Handles data for collection content queries
 */
public class CollectionContentResultsProviderHelper extends CloudResultsProviderHelper<CollectionContentResultsFetcher> {

    public CollectionContentResultsProviderHelper(Context context) {
        super(context, null);
    }

    @Override
    public boolean shouldCreateNewResultsFetcher(Uri uri, MediaItemSortType sortType) {
        return MediaItemSearchProvider.getForceFetchFromUri(uri);
    }

    @Override
    public CollectionContentResultsFetcher createNewCloudResultsFetcher(Uri uri, MediaItemSortType sortType) {
        // The values are taken straight from the URI. A day of -1 makes the fetcher resolve the
        // collection and date itself on its first page.
        String collectionId = MediaItemSearchProvider.getCollectionIdFromUri(uri);
        String month = MediaItemSearchProvider.getCollectionMonthFromUri(uri);
        String day = MediaItemSearchProvider.getCollectionDayFromUri(uri);
        String year = MediaItemSearchProvider.getCollectionYearFromUri(uri);
        return new CollectionContentResultsFetcher(sortType, collectionId, month, day, year);
    }

    @Override
    public Cursor createResultsCursor(int resultCount, SearchResultsPage[] fetchedPages) {
        // With exactly one result, the pages are joined without page boundaries. Any other count,
        // zero included, uses the page-bounded cursor.
        if(resultCount == 1){
            return SearchResultsCursor.createFromResultPagesWithNoPageBoundaries(
                                                                                CollectionContentResultsFetcher.CollectionContentResultsPage.CURSOR_PROJECTION,
                                                                                fetchedPages);
        }else{
            return SearchResultsCursor.createFromResultPages(CollectionContentResultsFetcher.CollectionContentResultsPage.CURSOR_PROJECTION,
                                                             fetchedPages);
        }
    }
}
