package com.amazon.gallery.framework.kindle.provider.search;

/**
 * URI paths served by the search provider, each with its match code.
 */
public enum SearchUriEnum {
    AUTO_SUGGEST(100, "autosuggest"),
    FACETS(101, "facets"),
    SEARCH_RESULTS(102, "search"),
    SEARCH_RESULTS_PAGE(103, "search/*"),
    TIMELINE_ENTRIES(104, "timeline");

    /**
     * Match code the provider's URI matcher returns for this path; each value must stay unique
     * across the enum.
     */
    public final int code;
    public final String path;

    SearchUriEnum(int code, String path) {
        this.code = code;
        this.path = path;
    }
}
