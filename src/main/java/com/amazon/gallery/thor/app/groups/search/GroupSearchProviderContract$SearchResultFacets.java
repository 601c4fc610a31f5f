/*
 * Builds the facets URI for a search by reusing the base SearchProviderContract URI and appending
 * groupId only when one is given, so a null group id yields the base URI unchanged.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;

public final class GroupSearchProviderContract$SearchResultFacets {
    public static Uri buildUri(SearchConfiguration searchConfiguration, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String groupId) {
        Uri.Builder uri = SearchProviderContract.SearchResultFacets.buildUri(searchConfiguration, searchContext, viewType).buildUpon();
        if (groupId != null) {
            uri.appendQueryParameter("groupId", groupId);
        }
        return uri.build();
    }
}
