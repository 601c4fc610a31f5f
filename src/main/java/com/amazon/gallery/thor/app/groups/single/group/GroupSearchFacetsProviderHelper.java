/*
 * Specializes the search facets helper for groups by making its cloud fetcher a
 * GroupSearchResultsFetcher backed by the app component's groups DAO. Construction and the facets
 * cache are handled by SearchFacetsProviderHelper.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchFacetsCache;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchFacetsProviderHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;

public class GroupSearchFacetsProviderHelper extends SearchFacetsProviderHelper {

    public GroupSearchFacetsProviderHelper(Context context, SearchContext searchContext, CloudSearchFacetsCache cache) {
        super(context, searchContext, cache);
    }

    @Override
    public CloudSearchResultsFetcher createCloudSearchResultsFetcher(final SearchConfiguration configuration, MediaItemSortType sortType, SearchContext context, SearchProviderContract.SearchViewType searchViewType, String groupId) {
        // A new fetcher is built on each call. The app component serves both as the fetcher's
        // injector and as the source of the GroupsDAO, and groupId is passed through as the group
        // to search.
        return new GroupSearchResultsFetcher(
                PhotosApplication.getAppComponent(),
                configuration,
                sortType,
                context,
                searchViewType,
                groupId,
                PhotosApplication.getAppComponent().provideGroupsDAO()
        );
    }
}
