/*
 * Loads facet aggregations, grouped by search category, for a search. loadSearchFacets builds a
 * facets URI from the search configuration, context and view type, and asks the data manager for
 * the stream. It then passes that stream to the inherited loadData, which reports to the view only
 * while a view is attached.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.net.Uri;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchFacetsPresenter extends RxPresenter<Map<GallerySearchCategory, List<SearchFacetAggregation>>> {

    public final DataManager dataManager;

    public SearchFacetsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadSearchFacets(SearchConfiguration searchConfig, MediaItemSortType sortType,
                                 SearchContext searchContext, SearchProviderContract.SearchViewType searchViewType) {
        // getFacets can also be called on its own when a caller wants the stream without updating
        // the view.
        loadData(getFacets(searchConfig, sortType, searchContext, searchViewType));
    }

    public Observable<Map<GallerySearchCategory, List<SearchFacetAggregation>>> getFacets(
            SearchConfiguration searchConfig, MediaItemSortType sortType, SearchContext searchContext, SearchProviderContract.SearchViewType searchViewType) {
        Uri searchResultFacetsUri = SearchProviderContract.SearchResultFacets.buildUri(searchConfig, searchContext, searchViewType);
        // Projection, selection and selection arguments are all null; only the sort order, taken
        // from the sort type, narrows the query beyond the URI.
        return dataManager.getSearchResultFacets(
                searchResultFacetsUri,
                null,
                null,
                null, sortType.getSortOrder().toString());
    }

    @Override
    public boolean isDataEmpty(Map<GallerySearchCategory, List<SearchFacetAggregation>> data) {
        // A null or empty map makes the view receive onDataEmpty instead of onDataLoaded.
        return data == null || data.isEmpty();
    }
}
