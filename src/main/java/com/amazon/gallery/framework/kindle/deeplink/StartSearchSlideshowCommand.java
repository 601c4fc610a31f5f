/*
 * Bundles what a search slideshow needs (the search context, its configuration and a media item
 * sort order) under the fixed type START_SEARCH_SLIDESHOW. All three values are stored as given,
 * with no checks. Equality compares them but not the parent's fields.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Command to start a search slideshow
 */
@EqualsAndHashCode(callSuper = false)
@Getter
public class StartSearchSlideshowCommand extends DeepLinkCommand {

    public final SearchContext searchContext;

    public final SearchConfiguration searchConfiguration;

    /**
     * The sort order is held apart from the search configuration.
     */
    public final MediaItemSortType sortType;

    /**
     * Constructs the command
     * @param searchContext search context
     * @param searchConfiguration search configuration
     * @param sortType sort type
     */
    public StartSearchSlideshowCommand(final SearchContext searchContext,
                                       final SearchConfiguration searchConfiguration,
                                       final MediaItemSortType sortType) {
        super(Type.START_SEARCH_SLIDESHOW);
        this.searchContext = searchContext;
        this.searchConfiguration = searchConfiguration;
        this.sortType = sortType;
    }

}
