/*
 * Resolves incoming search provider URIs to SearchUriEnum constants. The constructor registers
 * every constant's path and code with an Android UriMatcher and keeps a code-to-constant
 * SparseArray for the reverse lookup. A URI that matches no path yields UriMatcher.NO_MATCH, which
 * has no entry in the array, so matchCode throws UnsupportedOperationException and matchUri
 * rethrows it with the URI in the message.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

/**
 * Uri Matcher helper specifically for search provider URIs
 */
public class SearchProviderUriMatcher {
    public final UriMatcher uriMatcher;
    public final SparseArray<SearchUriEnum> searchUriEnumMap;

    public SearchProviderUriMatcher(String providerAuthority) {
        searchUriEnumMap = new SparseArray<>();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        buildUriMatcher(providerAuthority);
    }

    public final void buildUriMatcher(String providerAuthority) {
        final SearchUriEnum[] values = SearchUriEnum.values();

        // Codes must be distinct across constants; a repeated code would overwrite the earlier
        // constant in the sparse array.
        for ( int index = 0 ; index < values.length ; ++index ) {
            uriMatcher.addURI(providerAuthority, values[index].path, values[index].code);
            searchUriEnumMap.put(values[index].code, values[index]);
        }
    }

    public SearchUriEnum matchUri(Uri uri) {
        final int code = uriMatcher.match(uri);
        try {
            return matchCode(code);
        } catch (UnsupportedOperationException uoe) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
    }

    public SearchUriEnum matchCode(int code) {
        final SearchUriEnum uriEnum = searchUriEnumMap.get(code);
        if (uriEnum == null) {
            throw new UnsupportedOperationException("Unknown uri with code " + code);
        }
        return uriEnum;
    }
}
