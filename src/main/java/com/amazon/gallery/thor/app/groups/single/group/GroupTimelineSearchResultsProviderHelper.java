/*
 * Extends the group search provider helper so it can answer timeline-entry queries from results
 * already fetched, and makes it create a fetcher that groups items into timeline entries. Requests
 * for any other URI go to the parent unchanged.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemSearchProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchUriEnum;

public class GroupTimelineSearchResultsProviderHelper extends GroupSearchResultsProviderHelper
{
    public GroupTimelineSearchResultsProviderHelper(final Context context, SearchContext searchContext) {
        super(context, searchContext);
    }

    @Override
    public synchronized Cursor provideData(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws CloudDriveException, InterruptedException {
        if (SearchUriEnum.TIMELINE_ENTRIES.path.equals(uri.getLastPathSegment())) {
            SearchConfiguration requestedSearchConfiguration = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
            if (!requestedSearchConfiguration.equals(cloudResultsFetcher.getSearchConfiguration())) {
                // A mismatch is tolerated only when the request has an empty configuration and no
                // fetcher configuration exists yet. Any other mismatch throws, because the cached
                // pages would belong to a different search.
                if (!requestedSearchConfiguration.isEmpty() || cloudResultsFetcher.getSearchConfiguration() != null) {
                    throw new IllegalStateException("Requesting timeline entries for a configuration that is different from the one used for fetching the results.");
                }
            }
            // The cast relies on the fetcher being a GroupTimelineCloudSearchResultsFetcher, the
            // type the override below creates.
            return ((GroupTimelineCloudSearchResultsFetcher) cloudResultsFetcher).getCachedTimelineEntries();
        }

        return super.provideData(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public CloudSearchResultsFetcher createNewCloudSearchResultsFetcher(SearchConfiguration searchConfiguration, MediaItemSortType sortType, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String analyticsPageName) {
        // The app component serves both as the parent fetcher's injector and as the source of the
        // GroupsDAO.
        return new GroupTimelineCloudSearchResultsFetcher(
                PhotosApplication.getAppComponent(),
                searchConfiguration,
                sortType,
                searchContext,
                viewType,
                analyticsPageName,
                PhotosApplication.getAppComponent().provideGroupsDAO());
    }
}
