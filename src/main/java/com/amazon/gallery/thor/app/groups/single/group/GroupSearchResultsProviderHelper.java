/*
 * Specializes the search results helper for groups so its cloud fetcher is a
 * GroupSearchResultsFetcher that uses the groups DAO from the app component. Everything else is
 * left to SearchResultsProviderHelper.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultsProviderHelper;

/**
 * Helper that handles group search queries
 */
public class GroupSearchResultsProviderHelper extends SearchResultsProviderHelper {

    public GroupSearchResultsProviderHelper(Context context, SearchContext searchContext) {
        super(context, searchContext);
    }

    @Override
    public CloudSearchResultsFetcher createNewCloudSearchResultsFetcher(SearchConfiguration configuration, MediaItemSortType sortType, SearchContext searchContext, SearchProviderContract.SearchViewType searchViewType, String groupId) {
        // Uses the same wiring as GroupSearchFacetsProviderHelper: a new fetcher on each call,
        // with the app component as both injector and DAO source. groupId selects the group whose
        // nodes are searched.
        return new GroupSearchResultsFetcher(
                PhotosApplication.getAppComponent(),
                configuration,
                sortType,
                searchContext,
                searchViewType,
                groupId,
                PhotosApplication.getAppComponent().provideGroupsDAO());
    }
}
