/*
 * Caches search suggestions in memory, grouped by the lowercased first character of the prefix
 * they were fetched for, and answers later prefixes from that group. cacheSuggestions appends to a
 * group and keeps it sorted with the case-insensitive keyword comparator. getCachedSuggestions
 * relies on that order to stop scanning early. Groups live in an LruCache, so only the most
 * recently used first letters survive.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.util.LruCache;

import com.amazon.clouddrive.extended.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AutoCompleteCache {
    public final LruCache<String, List<SearchSuggestion>> lruCache;


    public AutoCompleteCache() {
        // The default keeps two first-letter groups; LruCache counts each entry as one unless
        // sizeOf is overridden.
        this(2);
    }

    public AutoCompleteCache(final int size) {
        lruCache = new LruCache<String, List<SearchSuggestion>>(size);
    }

    public void cacheSuggestions(final String prefix, final Collection<SearchSuggestion> suggestions) {
        if (prefix.length() < 1) {
            throw new IllegalArgumentException("The prefix should have at least 1 characters");
        }
        // Only the first character forms the key, so "Beach" and "boat" share group "b";
        // suggestions are appended without removing duplicates.
        final String key = prefix.substring(0, 1).toLowerCase();
        List<SearchSuggestion> cachedList = lruCache.get(key);
        if (cachedList == null) {
            cachedList = new ArrayList<>();
            lruCache.put(key, cachedList);
        }

        cachedList.addAll(suggestions);

        Collections.sort(cachedList, SUGGESTION_KEYWORD_COMPARATOR);
    }

    public Collection<SearchSuggestion> getCachedSuggestions(final String prefix, final int max) {
        if (prefix.length() < 1) {
            throw new IllegalArgumentException("The prefix should have at least 1 characters");
        }

        final String key = prefix.substring(0, 1).toLowerCase();
        final List<SearchSuggestion> searchSuggestions = lruCache.get(key);
        if (searchSuggestions == null) {
            return Collections.emptyList();
        }

        final String text = prefix.toLowerCase();
        final List<SearchSuggestion> result = new ArrayList<>(max);

        SearchSuggestion probe = new SearchSuggestion();
        probe.setSuggestionKeyword(text);
        Collection<SearchSuggestion> filteredSuggestions = new ArrayList<>();
        for (SearchSuggestion suggestion : searchSuggestions) {
            // Keeps keywords that sort at or after the lowercased prefix ignoring case, e.g. for
            // prefix "Be" in group "b", "bay" is dropped while "beach" and "boat" are kept.
            if (SUGGESTION_KEYWORD_COMPARATOR.compare(suggestion, probe) >= 0) {
                filteredSuggestions.add(suggestion);
            }
        }

        for (SearchSuggestion candidate : filteredSuggestions) {
            // Our list is sorted, so we can consider the first item that does not match to stop
            // checking
            if (candidate.getSuggestionKeyword().toLowerCase().startsWith(text)) {
                result.add(candidate);

                if (result.size() >= max) {
                    break;
                }
            } else if (candidate.getSuggestionKeyword().toLowerCase().compareTo(text) > 0) {
                break;
            }
        }

        return result;
    }

    public static final Comparator<SearchSuggestion> SUGGESTION_KEYWORD_COMPARATOR = new SuggestionKeywordComparator();

    public static class SuggestionKeywordComparator implements Comparator<SearchSuggestion> {
        private SuggestionKeywordComparator() {
        }

        @Override
        public int compare(final SearchSuggestion first, final SearchSuggestion second) {
            // Nulls sort after every non-null suggestion; keywords compare ignoring case.
            if (first == null && second == null) {
                return 0;
            } else if (first == null) {
                return 1;
            } else if (second == null) {
                return -1;
            }

            return first.getSuggestionKeyword().compareToIgnoreCase(second.getSuggestionKeyword());
        }
    }
}
