/*
 * Builds paged media-search URIs for a group by taking the base SearchProviderContract URI and
 * appending extra query parameters, so a provider query is narrowed to one group when a group id
 * is given.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;

public class GroupSearchProviderContract$MediaItemSearchResults {
    public static Uri buildNextPageUri(SearchConfiguration searchConfiguration, int limit, int offset, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String groupId, boolean logPosition, boolean exclusive) {
        // Arguments follow the base method's own order, with exclusive second and logPosition
        // last.
        Uri.Builder uri = SearchProviderContract.MediaItemSearchResults.buildNextPageUri(searchConfiguration, exclusive, limit, offset, searchContext, viewType, logPosition).buildUpon();
        // A null groupId leaves the base URI as built; a value such as "g1" adds groupId=g1.
        if (groupId != null) {
            uri.appendQueryParameter("groupId", groupId);
        }
        return uri.build();
    }

    public static Uri buildPrevPageUri(SearchConfiguration searchConfiguration, int limit, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String groupId, boolean logPosition) {
        Uri.Builder uri = SearchProviderContract.MediaItemSearchResults.buildPrevPageUri(searchConfiguration, limit, searchContext, viewType).buildUpon();
        if (groupId != null) {
            uri.appendQueryParameter("groupId", groupId);
        }
        // The logPosition flag is written as forceFetch, giving "true" or "false"; unlike groupId
        // it is always added.
        uri.appendQueryParameter("forceFetch", Boolean.toString(logPosition));
        return uri.build();
    }
}
