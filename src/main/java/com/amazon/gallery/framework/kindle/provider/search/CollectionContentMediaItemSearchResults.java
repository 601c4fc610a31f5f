/*
 * Builds URIs for paging through a collection's media items. Each one starts from the standard
 * search-results page URI and adds the collection id, month, day, year and forceFetch flag as
 * query parameters. CollectionContentResultsProviderHelper reads these values back from the URI to
 * build a CollectionContentResultsFetcher and to decide whether a new one is needed.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract.MediaItemSearchResults;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract.SearchViewType;

public class CollectionContentMediaItemSearchResults {

    /**
     * Next-page variant. includeWordAggregations and forceFetch go to the base builder, and
     * buildCollectionContentUri also appends forceFetch.
     */
    public static Uri buildNextPageUri(SearchConfiguration config,
                                       int startIndex,
                                       int size,
                                       SearchContext searchContext,
                                       SearchViewType searchViewType,
                                       String collectionId,
                                       String month, String day, String year, boolean forceFetch, boolean includeWordAggregations) {
        final Uri defaultUri = MediaItemSearchResults.buildNextPageUri(
                                                                      config,
                                                                      includeWordAggregations,
                                                                      startIndex,
                                                                      size,
                                                                      searchContext,
                                                                      searchViewType,
                                                                      forceFetch);

        return buildCollectionContentUri(defaultUri, collectionId, month, day, year, forceFetch);
    }

    /**
     * Previous-page variant. The base URI is built without forceFetch, so the flag enters the URI
     * only through buildCollectionContentUri.
     */
    public static Uri buildPrevPageUri(SearchConfiguration config,
                                       int prevStartIndex,
                                       SearchContext searchContext,
                                       SearchViewType searchViewType,
                                       String collectionId,
                                       String month, String day, String year, boolean forceFetch) {
        final Uri defaultUri =  MediaItemSearchResults.buildPrevPageUri(config, prevStartIndex, searchContext, searchViewType);
        return buildCollectionContentUri(defaultUri, collectionId, month, day, year, forceFetch);
    }

    /**
     * Adds the collection parameters to an existing URI through a new builder. A null collection
     * id is left out, while month, day and year are appended as given. forceFetch is written as
     * the text "true" or "false".
     */
    public static Uri buildCollectionContentUri(Uri uri, String collectionId, String month, String day, String year,
                                                boolean forceFetch) {
        Uri.Builder builder = uri.buildUpon();
        if (collectionId != null) {
            builder.appendQueryParameter("collectionId", collectionId);
        }
        builder.appendQueryParameter("month", month);
        builder.appendQueryParameter("day", day);
        builder.appendQueryParameter("year", year);
        builder.appendQueryParameter("forceFetch", Boolean.toString(forceFetch));
        return builder.build();
    }

}
