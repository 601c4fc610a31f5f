/*
 * Builds next- and previous-page tag-search URIs by extending TagSearchProviderContract's URIs
 * with an optional groupId and a forceFetch parameter.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.thor.app.groups.single.group.albums.TagSearchProviderContract;

public class GroupSearchProviderContract$TagSearchResults {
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
