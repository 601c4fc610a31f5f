/*
 * Loads pages of search-result cursors for the view, forward from an offset or backward from one.
 * The shorter overloads fill in false for the cold-start and sort-persisted flags and delegate to
 * the two full methods. Each full method disposes any running request, builds a page URI, derives
 * the selection from the search configuration and passes the cursor stream to loadData. Results
 * therefore arrive through the cursor emptiness check as onDataLoaded or onDataEmpty.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.net.Uri;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;

/**
 * Presenter for Search Results
 */
public class SearchResultsPresenter extends RxCursorPresenter {

    public final DataManager dataManager;

    public SearchResultsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Same as the cold-start overload with isColdStart false.
     */
    public void loadNextSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType, int offset, int limit) {
        loadNextSearchResultPage(searchConfiguration, sortType, searchContext, viewType, offset, limit, false);
    }

    /**
     * Same as the cold-start overload with isColdStart false.
     */
    public void loadPrevSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType, int offset) {
        loadPrevSearchResultPage(searchConfiguration, sortType, searchContext, viewType, offset, false);
    }

    /**
     * Adds the cold-start flag; sort persistence defaults to false.
     */
    public void loadNextSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType,
                                         int offset, int limit, boolean isColdStart) {
        loadNextSearchResultPage(searchConfiguration, sortType, searchContext, viewType,
                offset, limit, isColdStart, false);
    }

    /**
     * Adds the cold-start flag; sort persistence defaults to false.
     */
    public void loadPrevSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType,
                                         int offset, boolean isColdStart) {
        loadPrevSearchResultPage(searchConfiguration, sortType, searchContext, viewType,
                offset, isColdStart, false);
    }

    public void loadNextSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType,
                                         int offset, int limit, boolean isColdStart, boolean isSortPersisted) {
        // Unsubscribe from any existing request before we make a new one
        unsubscribe();

        // The forward page URI carries the offset and the page limit, for example offset 100 and
        // limit 50, together with the context, view type and both flags.
        Uri mediaItemSearchResultUri = SearchProviderContract.MediaItemSearchResults.buildNextPageUri(searchConfiguration,
                isColdStart, offset, limit, searchContext, viewType, isSortPersisted);
        // The selection comes from the metadata type derived from the same configuration as the
        // URI, so both describe one search.
        loadData(dataManager.getData(
                mediaItemSearchResultUri,
                null,
                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                null, sortType.getSortOrder().toString()));
    }

    /**
     * A previous page takes no limit; only the offset bounds it.
     */
    public void loadPrevSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType sortType,
                                         SearchContext searchContext, SearchProviderContract.SearchViewType viewType,
                                         int offset, boolean isColdStart, boolean isSortPersisted) {
        // Unsubscribe from any existing request before we make a new one
        unsubscribe();

        // Unlike the forward URI, no limit is passed here.
        Uri mediaItemSearchResultUri = SearchProviderContract.MediaItemSearchResults.buildPrevPageUri(searchConfiguration, isColdStart,
                offset, searchContext, viewType, isSortPersisted);
        loadData(dataManager.getData(
                mediaItemSearchResultUri,
                null,
                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                null, sortType.getSortOrder().toString()));
    }

}
