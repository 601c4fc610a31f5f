/*
 * Presenter that loads the facet aggregations, lists of facets per search category, for a group
 * search. loadSearchFacets resolves a sort type, either the one given or the saved one read from
 * groupSortHelper. getFacets then asks the DataManager for facets at a URI built from the search
 * configuration, context, view type and result id, with the sort type supplying only the sort
 * order.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.GallerySearchCategory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchFacetAggregation;
import com.amazon.gallery.framework.ui.base.presenter.FilteredContentFacetsPresenter;
import com.amazon.gallery.framework.ui.base.presenter.FilteredGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class GroupSearchFacetsPresenter extends FilteredContentFacetsPresenter {
    /**
     * Declared as the general MediaSortHelper, although the constructor accepts only a
     * GroupMediaSortHelper.
     */
    public final MediaSortHelper groupSortHelper;

    public GroupSearchFacetsPresenter(Context context, DataManager dataManager, GroupMediaSortHelper groupSortHelper) {
        super(context, dataManager);
        this.groupSortHelper = groupSortHelper;
    }

    public void loadSearchFacets(final SearchConfiguration searchConfig, final MediaItemSortType mediaItemSortType, final SearchContext searchContext, final SearchProviderContract.SearchViewType searchViewType, final String resultId) {
        // With a sort type in hand, the facet query is built at once; otherwise the saved sort
        // type is read first, and flatMap chains the query onto it.
        if (mediaItemSortType != null) {
            loadData(getFacets(searchConfig, mediaItemSortType, searchContext, searchViewType, resultId));
        } else {
            loadData(FilteredGalleryContentPresenter.createSortTypeReadObservable(this.groupSortHelper).flatMap(new Function<MediaItemSortType, ObservableSource<Map<GallerySearchCategory, List<SearchFacetAggregation>>>>() {
                public ObservableSource<Map<GallerySearchCategory, List<SearchFacetAggregation>>> apply(@NonNull MediaItemSortType mediaItemSortType) throws Exception {
                    return GroupSearchFacetsPresenter.this.getFacets(searchConfig, mediaItemSortType, searchContext, searchViewType, resultId);
                }
            }));
        }
    }

    /**
     * The searchIssuer parameter receives the caller's view type. Projection, selection and
     * selection arguments are all null, and mediaItemSortType must be non-null because its sort
     * order is read directly.
     */
    public final Observable<Map<GallerySearchCategory, List<SearchFacetAggregation>>> getFacets(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType, SearchContext searchContext, SearchProviderContract.SearchViewType searchIssuer, String resultId) {
        return this.dataManager.getSearchResultFacets(GroupSearchProviderContract.SearchResultFacets.buildUri(searchConfiguration, searchContext, searchIssuer, resultId), null, null, null, mediaItemSortType.getSortOrder().toString());
    }
}
