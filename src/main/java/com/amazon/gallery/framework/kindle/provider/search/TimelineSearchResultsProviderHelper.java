/*
 * Adds a timeline URI to the search results helper that returns per-date summaries of the results
 * already fetched. It also makes the helper create timeline-aware fetchers. Every other URI goes
 * to the superclass.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;

public class TimelineSearchResultsProviderHelper extends SearchResultsProviderHelper {
    public TimelineSearchResultsProviderHelper(Context context, SearchContext searchContext) {
        super(context, searchContext);
    }

    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
            throws CloudDriveException, InterruptedException {
        // The timeline request is recognised by the URI's last path segment alone.
        if (SearchUriEnum.TIMELINE_ENTRIES.path.equals(uri.getLastPathSegment())) {
            SearchConfiguration searchConfig = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
            // This throws only when the URI's configuration differs from the fetcher's and is
            // either non-empty or the fetcher already has one. An empty URI configuration with no
            // fetcher configuration passes.
            if (!searchConfig.equals(cloudResultsFetcher.getSearchConfiguration()) &&
                    (!searchConfig.isEmpty() || cloudResultsFetcher.getSearchConfiguration() != null)) {
                throw new IllegalStateException("Requesting timeline entries for a configuration that is different from the one used for fetching the results.");
            }
            // The cast relies on createNewCloudSearchResultsFetcher below having produced the
            // fetcher. No fetch happens here; only the cached pages are summarised.
            return ((TimelineCloudSearchResultsFetcher) cloudResultsFetcher).getCachedTimelineEntries();
        } else {
            return super.provideData(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    public CloudSearchResultsFetcher createNewCloudSearchResultsFetcher(SearchConfiguration searchConfiguration, MediaItemSortType sortType, SearchContext searchContext, SearchProviderContract.SearchViewType searchViewType, String searchSessionId) {
        return new TimelineCloudSearchResultsFetcher(PhotosApplication.getAppComponent(), searchConfiguration, sortType, searchContext,
                searchViewType, familySharedPrefs, searchSessionId);
    }
}
