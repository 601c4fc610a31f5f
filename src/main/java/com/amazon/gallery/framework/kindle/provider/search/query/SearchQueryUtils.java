package com.amazon.gallery.framework.kindle.provider.search.query;

import com.google.common.collect.ImmutableBiMap;

/**
 * Values of search queries shared by the search views and the facets they show.
 */
public final class SearchQueryUtils {

    /**
     * Month names, in lower case, to the month's number (1 to 12) in a month facet ("yyyy-MM").
     */
    public static final ImmutableBiMap<String, Integer> MONTH_OF_YEAR_MAP = ImmutableBiMap.<String, Integer>builder()
            .put("january", 1)
            .put("february", 2)
            .put("march", 3)
            .put("april", 4)
            .put("may", 5)
            .put("june", 6)
            .put("july", 7)
            .put("august", 8)
            .put("september", 9)
            .put("october", 10)
            .put("november", 11)
            .put("december", 12)
            .build();

    private SearchQueryUtils() {
    }
}
