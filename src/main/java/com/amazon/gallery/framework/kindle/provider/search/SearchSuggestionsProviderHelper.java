/*
 * Serves autocomplete search suggestions for a query prefix through a content-provider style
 * interface; deletes and updates do nothing and report zero rows. provideData reads the prefix and
 * limit from the URI and answers from the in-memory AutoCompleteCache when it holds matches.
 * Otherwise it fetches from the cloud, caches at most 100 results and reads the cache again. The
 * suggestions are then turned into a cursor with category, keyword and metadata id columns.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.GetSearchSuggestionsResponse;
import com.amazon.clouddrive.extended.model.SearchMetadata;
import com.amazon.clouddrive.extended.model.SearchSuggestion;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.util.CdsSearchApiUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SearchSuggestionsProviderHelper implements SearchProviderHelper {

    public static final String TAG = SearchSuggestionsProviderHelper.class.getName();

    /**
     * The column order matches the row arrays built in buildCursorFromCachedSuggestions and
     * SearchSuggestionsCache.createSuggestionsCursor.
     */
    public static final String[] SEARCH_SUGGESTION_PROJECTION = new String[] {
            "category",
            "keyword",
            "metadata_id" };

    public final AutoCompleteCache autoCompleteCache;

    public SearchSuggestionsProviderHelper(final Context context) {
        autoCompleteCache = new AutoCompleteCache();
    }

    @Override
    public int deleteData(final Uri uri, final String where, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int updateData(final Uri uri, final ContentValues values, final String where, final String[] selectionArgs) {
        return 0;
    }

    /**
     * synchronized on this helper, so concurrent queries run one at a time, including any cloud
     * wait of up to five seconds.
     */
    @Override
    public synchronized Cursor provideData(final Uri uri, final String[] projection, final String specifiedSelectionStr, final String[] selectionArgs, final String sortOrder) {
        // build cursor & populate data to it and return
        return buildCursorFromCachedSuggestions(provideSuggestions(uri));
    }

    public synchronized Collection<SearchSuggestion> provideSuggestions(final Uri uri) {
        String prefix = uri.getQueryParameter("query");
        // Without a query parameter there are no suggestions, and the caller gets an empty cursor.
        if (prefix == null) {
            return Collections.emptyList();
        }

        int limit = 10;
        String limitString = uri.getQueryParameter("limit");
        if (limitString != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric limit, and it is not
            // caught here.
            limit = Integer.valueOf(limitString);
        }

        // search the memory cache for suggestions with this prefix.
        final Collection<SearchSuggestion> suggestionCursor = autoCompleteCache.getCachedSuggestions(prefix, limit);
        if (!suggestionCursor.isEmpty()) {
            return suggestionCursor;
        }
        // Else, hit the search suggest API to get suggestions and also cache them.
        fetchSuggestionsFromCloudAndCache(prefix);
        // The cache is read again whether or not the fetch stored anything.
        return autoCompleteCache.getCachedSuggestions(prefix, limit);
    }

    public final Cursor buildCursorFromCachedSuggestions(final Collection<SearchSuggestion> cachedSuggestions) {
        final MatrixCursor cursor = new MatrixCursor(SEARCH_SUGGESTION_PROJECTION);

        // A null collection gives a cursor that has the columns but no rows.
        if (null == cachedSuggestions) {
            return cursor;
        }

        for (final SearchSuggestion suggestion : cachedSuggestions) {
            // Suggestions whose category string does not map to a known category are skipped.
            final GallerySearchCategory category = CdsSearchApiUtils.getCategoryFromSuggestionResponse(suggestion.getSuggestionCategory());
            if (category == null) {
                continue;
            }

            String metadataId = null;
            SearchMetadata searchMetadata = suggestion.getMetadata();
            if (searchMetadata != null) {
                // Categories without a case here leave metadataId null. Unlike in
                // SearchSuggestionsCache, only ALBUM maps to the node id.
                switch (category) {
                    case FACE:
                        metadataId = searchMetadata.getClusterId();
                        break;
                    case LOCATION:
                        metadataId = searchMetadata.getLocationId();
                        break;
                    case THING:
                        metadataId = searchMetadata.getThingId();
                        break;
                    case ALBUM:
                        metadataId = searchMetadata.getNodeId();
                        break;
                }
            }

            // The row holds the category's constant name, not the raw category string from the
            // response.
            cursor.addRow(new Object[] {
                    category.name(),
                    suggestion.getSuggestionKeyword(),
                    metadataId
            });
        }

        return cursor;
    }

    public final void fetchSuggestionsFromCloudAndCache(final String prefix) {
        try {
            final CloudSearchSuggestionsFetcher cloudSearchSuggestionsFetcher = new CloudSearchSuggestionsFetcher();
            // The prefix is lowercased with the default locale, and up to 100 suggestions are
            // requested.
            final Future<GetSearchSuggestionsResponse> searchSuggestionsResponseFuture = cloudSearchSuggestionsFetcher.fetchSuggestions(prefix.toLowerCase(), 100L);
            // Waits at most five seconds; on timeout nothing is cached.
            final GetSearchSuggestionsResponse searchSuggestionsResponse =
                    searchSuggestionsResponseFuture.get(
                            5L, TimeUnit.SECONDS);
            if (searchSuggestionsResponse != null) {
                final List<SearchSuggestion> fetchedSuggestions = searchSuggestionsResponse.getSearchSuggestions();
                if (fetchedSuggestions == null || fetchedSuggestions.isEmpty()) {
                    return;
                }
                // Cache 100 suggestions at the most.
                if (fetchedSuggestions.size() > 100) {
                    autoCompleteCache.cacheSuggestions(prefix, fetchedSuggestions.subList(0, 100));
                } else {
                    autoCompleteCache.cacheSuggestions(prefix, fetchedSuggestions);
                }
            }
        } catch (TimeoutException | ExecutionException e) {
            GLogger.ex(TAG, "Exception while fetching search suggestions from cloud. Fetching from DB", e);
        } catch (InterruptedException ie) {
            // Restores the interrupt flag so code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return;
        }
    }
}
