/*
 * Overrides facet loading so that a call without a sort type first reads the stored media sort
 * type. It then requests facets with that sort. Calls that pass a sort type go straight to the
 * superclass. The stored sort is read through the MediaSortHelper built from the given context.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;

import io.reactivex.Observable;

// Presenter that pulls search facets for filtered content
public class FilteredContentFacetsPresenter extends SearchFacetsPresenter {

    /**
     * Created in the constructor and used only to read the stored sort type when none is passed
     * in.
     */
    public final MediaSortHelper mediaSortHelper;

    public FilteredContentFacetsPresenter(Context context, DataManager dataManager) {
        super(dataManager);
        mediaSortHelper = new MediaSortHelper(context);
    }

    /**
     * A null sort type means the facets request has to wait for the stored sort. flatMap chains
     * the read into getFacets, so facets are fetched only after the sort type is known.
     */
    @Override
    public void loadSearchFacets(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType,
                                 SearchContext searchContext, SearchProviderContract.SearchViewType searchViewType) {
        if (mediaItemSortType == null) {
            // no sort type given, so read the stored one first
            Observable searchObservable =
                    FilteredGalleryContentPresenter.createSortTypeReadObservable(mediaSortHelper)
                                                   .flatMap(
                                                           sortTypeFromSort -> getFacets(searchConfiguration,
                                                                                         sortTypeFromSort,
                                                                                         searchContext,
                                                                                         searchViewType));

            loadData(searchObservable);
        } else {
            // A given sort type needs no read, so the superclass loads the facets directly.
            super.loadSearchFacets(searchConfiguration, mediaItemSortType, searchContext, searchViewType);
        }
    }
}
