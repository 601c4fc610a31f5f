package com.amazon.gallery.thor.app.groups.search;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.thor.app.groups.single.group.albums.TagSearchProviderContract;

/**
 * The search provider URIs of a group's content: the base search URIs, narrowed to one group by a
 * groupId parameter.
 */
public final class GroupSearchProviderContract {

    private GroupSearchProviderContract() {
    }

    /**
     * Builds the facets URI for a search by reusing the base SearchProviderContract URI and appending
     * groupId only when one is given, so a null group id yields the base URI unchanged.
     */
    public static final class SearchResultFacets {
        public static Uri buildUri(SearchConfiguration searchConfiguration, SearchContext searchContext, SearchProviderContract.SearchViewType viewType, String groupId) {
            Uri.Builder uri = SearchProviderContract.SearchResultFacets.buildUri(searchConfiguration, searchContext, viewType).buildUpon();
            if (groupId != null) {
                uri.appendQueryParameter("groupId", groupId);
            }
            return uri.build();
        }
    }

    /**
     * Builds paged media-search URIs for a group by taking the base SearchProviderContract URI and
     * appending extra query parameters, so a provider query is narrowed to one group when a group id
     * is given.
     */
    public static class MediaItemSearchResults {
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

    /**
     * Builds next- and previous-page tag-search URIs by extending TagSearchProviderContract's URIs
     * with an optional groupId and a forceFetch parameter.
     */
    public static class TagSearchResults {
        public static Uri buildNextPageUri(int limit, int offset, SearchContext searchContext, String groupId, boolean logPosition) {
            Uri.Builder uri = TagSearchProviderContract.TagSearchResults.buildNextPageUri(limit, offset, searchContext).buildUpon();
            if (groupId != null) {
                uri.appendQueryParameter("groupId", groupId);
            }
            // forceFetch always carries the logPosition flag as "true" or "false" in both page
            // directions, while groupId is appended only when non-null.
            uri.appendQueryParameter("forceFetch", Boolean.toString(logPosition));
            return uri.build();
        }

        public static Uri buildPrevPageUri(int limit, SearchContext searchContext, String groupId, boolean logPosition) {
            // The previous page takes no offset; only limit and search context reach the base builder.
            Uri.Builder uri = TagSearchProviderContract.TagSearchResults.buildPrevPageUri(limit, searchContext).buildUpon();
            if (groupId != null) {
                uri.appendQueryParameter("groupId", groupId);
            }
            uri.appendQueryParameter("forceFetch", Boolean.toString(logPosition));
            return uri.build();
        }
    }
}
