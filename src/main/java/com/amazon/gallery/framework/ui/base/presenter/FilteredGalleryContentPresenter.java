/*
 * Loads pages of filtered search results for the gallery and turns a sort type into the sort-order
 * string passed to DataManager.getFilteredGalleryData. Every load method first calls
 * unsubscribe(), then builds an Observable that resolves a sort type and flatMaps it into a query,
 * and hands that Observable to loadData. Each query uses a page URI of the FILTERED_VIEW type and
 * a selection derived from the search configuration's metadata type. The first-page load stores
 * the chosen sort type under the id "all" before querying. The other loads use the sort type they
 * are given, or read the one stored under "all" when it is null.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;

/**
 * dataManager comes from GalleryContentPresenter; sortHelper, unsubscribe() and loadData are
 * inherited from its superclasses.
 */
public class FilteredGalleryContentPresenter extends GalleryContentPresenter {
    public FilteredGalleryContentPresenter(Context context, DataManager dataManager,
                                           Store<SearchKeyResponse, StoreSearchKey> searchDataStore, FamilyMembersCache familyMembersCache) {
        super(context, dataManager, searchDataStore, familyMembersCache);
    }

    /**
     * Writes mediaItemSortType when the stream is subscribed, not when this method is called. The
     * page URI comes from the buildNextPageUri overload with no boolean or prefetch flag, called
     * with both numeric arguments set to 0.
     */
    public void updateSortTypeAndLoadFirstPage(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType, SearchContext searchContext) {
        unsubscribe();
        Observable data = createSortTypeWriteObservable(sortHelper, mediaItemSortType)
                .flatMap(
                        sortType -> dataManager.getFilteredGalleryData(
                                searchConfiguration,
                                searchContext,
                                SearchProviderContract.MediaItemSearchResults.buildNextPageUri(searchConfiguration,
                                        0,
                                        0,
                                        searchContext,
                                        SearchProviderContract.SearchViewType.FILTERED_VIEW),
                                null,
                                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                                null, sortType.getSortOrder().toString()));
        loadData(data);
    }

    /**
     * Reloads using buildCurrentPageUri with false. A null mediaItemSortType falls back to the
     * stored sort type through getSortType, and nothing is written.
     */
    public void loadCurrentSearchResultPages(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType, SearchContext searchContext) {
        unsubscribe();
        Observable data = getSortType(mediaItemSortType)
                .flatMap(
                        sortType -> dataManager.getFilteredGalleryData(
                                searchConfiguration,
                                searchContext,
                                SearchProviderContract.MediaItemSearchResults.buildCurrentPageUri(searchConfiguration,
                                        false,
                                        searchContext,
                                        SearchProviderContract.SearchViewType.FILTERED_VIEW),
                                null,
                                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                                null, sortType.getSortOrder().toString()));
        loadData(data);
    }

    /**
     * start, size and prefetch go straight into buildNextPageUri, with false as its second
     * argument. Unlike the first-page load, the sort type here is only read and never stored.
     */
    public void loadNextSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType,
                                         SearchContext searchContext, int start, int size, boolean prefetch) {
        unsubscribe();
        Observable data = getSortType(mediaItemSortType)
                .flatMap(sortType -> dataManager.getFilteredGalleryData(
                        searchConfiguration,
                        searchContext,
                        SearchProviderContract.MediaItemSearchResults.buildNextPageUri(
                                searchConfiguration,
                                false,
                                start,
                                size,
                                searchContext,
                                SearchProviderContract.SearchViewType.FILTERED_VIEW,
                                prefetch),
                        null,
                        SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                        null,
                        sortType.getSortOrder().toString()));
        loadData(data);
    }

    /**
     * Only size is given to buildPrevPageUri and no start offset is passed. The sort type is
     * resolved as in the other read-only loads.
     */
    public void loadPrevSearchResultPage(SearchConfiguration searchConfiguration, MediaItemSortType mediaItemSortType, SearchContext searchContext, int size) {
        unsubscribe();
        Observable data = getSortType(mediaItemSortType)
                .flatMap(
                        sortType -> dataManager.getFilteredGalleryData(
                                searchConfiguration,
                                searchContext,
                                SearchProviderContract.MediaItemSearchResults.buildPrevPageUri(searchConfiguration,
                                        size,
                                        searchContext,
                                        SearchProviderContract.SearchViewType.FILTERED_VIEW),
                                null,
                                SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)),
                                null, sortType.getSortOrder().toString()));
        loadData(data);
    }

    /**
     * Chooses between the caller's sort type, wrapped with Observable.just, and a deferred read of
     * the stored one. A non-null argument never touches sortHelper.
     */
    public final Observable<MediaItemSortType> getSortType(final MediaItemSortType mediaItemSortType) {
        return mediaItemSortType != null ?
                Observable.just(mediaItemSortType) : createSortTypeReadObservable(sortHelper);
    }

    /**
     * fromCallable defers updateSortType until subscription, so nothing is stored if the result is
     * never subscribed. The same sortType is then emitted, so the flatMap can take its sort order
     * for the query.
     */
    public static Observable<MediaItemSortType> createSortTypeWriteObservable(final MediaSortHelper sortHelper,
                                                                              final MediaItemSortType sortType) {
        return Observable.fromCallable(() -> {
            sortHelper.updateSortType("all", sortType);
            return sortType;
        });
    }

    /**
     * Reads the value stored under "all" when subscribed and casts it to MediaItemSortType. In
     * RxJava 2, fromCallable signals an error instead of emitting if the callable returns null.
     */
    public static Observable<MediaItemSortType> createSortTypeReadObservable(final MediaSortHelper sortHelper) {
        return Observable.fromCallable(() -> (MediaItemSortType) sortHelper.getSortTypeForId("all"));
    }
}
