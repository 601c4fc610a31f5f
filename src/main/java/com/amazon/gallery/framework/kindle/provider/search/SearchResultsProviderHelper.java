/*
 * Decides from a content URI whether the current cloud search fetcher can be reused, builds a new
 * one when it cannot, and turns fetched pages into a result cursor. The URI is decoded into a
 * search configuration, a view type, a group id and a force-fetch flag. These are compared against
 * the fetcher held in the inherited cloudResultsFetcher field. That same fetcher also serves as
 * the facet cache: its cached aggregations are handed out only while the requested configuration
 * equals the one it was built with.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.SearchAggregation;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;

import java.util.List;
import java.util.Map;

public class SearchResultsProviderHelper extends CloudResultsProviderHelper<CloudSearchResultsFetcher> implements CloudSearchFacetsCache {

    public SearchResultsProviderHelper(final Context context, final SearchContext searchContext) {
        super(context, searchContext);
    }

    @Override
    public boolean shouldCreateNewResultsFetcher(final Uri uri, final MediaItemSortType sortType) {
        final SearchConfiguration searchConfiguration = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
        final SearchProviderContract.SearchViewType viewType = MediaItemSearchProvider.getSearchViewTypeFromUri(uri);
        final String albumId = MediaItemSearchProvider.getGroupIdFromUri(uri);
        final boolean forceFetch = MediaItemSearchProvider.getForceFetchFromUri(uri);
        // A force-fetch flag in the URI always asks for a new fetcher and skips the comparison
        // with the current one.
        return forceFetch || shouldCreateNewResultsFetcher(searchConfiguration, sortType, viewType, albumId);
    }

    @Override
    public CloudSearchResultsFetcher createNewCloudResultsFetcher(final Uri uri, final MediaItemSortType sortType) {
        final SearchConfiguration searchConfiguration = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
        final SearchProviderContract.SearchViewType viewType = MediaItemSearchProvider.getSearchViewTypeFromUri(uri);
        final String groupId = MediaItemSearchProvider.getGroupIdFromUri(uri);
        return createNewCloudSearchResultsFetcher(searchConfiguration, sortType, searchContext, viewType, groupId);
    }

    @Override
    public Map<String, List<SearchAggregation>> getFacets(final SearchConfiguration searchConfiguration, final SearchProviderContract.SearchViewType viewType) {
        // The result is null both when no fetcher exists yet and when the fetcher was built for a
        // different configuration; the view type is not consulted.
        if (cloudResultsFetcher != null && searchConfiguration.equals(cloudResultsFetcher.getSearchConfiguration())) {
            return cloudResultsFetcher.getCachedAggregations();
        }
        return null;
    }

    public CloudSearchResultsFetcher createNewCloudSearchResultsFetcher(final SearchConfiguration searchConfiguration,
                                                                           final MediaItemSortType sortType,
                                                                           final SearchContext searchContext,
                                                                           final SearchProviderContract.SearchViewType viewType,
                                                                           final String groupId) {
        return new CloudSearchResultsFetcher(PhotosApplication.getAppComponent(), searchConfiguration, sortType, searchContext, viewType, groupId);
    }

    public final boolean shouldCreateNewResultsFetcher(final SearchConfiguration searchConfiguration, final MediaItemSortType sortType, final SearchProviderContract.SearchViewType viewType, final String albumId) {
        // A new fetcher is needed when none exists, or when the sort type, view type or group id
        // differs. A null group id and a non-null one count as different. A change of
        // configuration counts only if the new configuration is non-empty or the fetcher's
        // configuration is non-null. So an empty new configuration against a fetcher whose
        // configuration is null does not force a new fetcher on its own.
        return cloudResultsFetcher == null
                || (!searchConfiguration.equals(cloudResultsFetcher.getSearchConfiguration()) && (!searchConfiguration.isEmpty() || cloudResultsFetcher.getSearchConfiguration() != null))
                || sortType != cloudResultsFetcher.getSortType()
                || viewType != cloudResultsFetcher.getSearchViewType()
                || (albumId == null && cloudResultsFetcher.getGroupId() != null)
                || (albumId != null && !albumId.equals(cloudResultsFetcher.getGroupId()));
    }


    @Override
    public Cursor createResultsCursor(final int fetchMode, final SearchResultsPage[] pages) {
        // Fetch mode 1 returns the pages without boundary cursors
        if (fetchMode == 1) {
            // Both paths use the cloud page projection, so an empty result has the same columns as
            // a filled one.
            return SearchResultsCursor.createFromResultPagesWithNoPageBoundaries(CloudSearchResultsFetcher.CloudSearchResultsPage.CURSOR_PROJECTION, pages);
        }
        return SearchResultsCursor.createFromResultPages(CloudSearchResultsFetcher.CloudSearchResultsPage.CURSOR_PROJECTION, pages);
    }

}
