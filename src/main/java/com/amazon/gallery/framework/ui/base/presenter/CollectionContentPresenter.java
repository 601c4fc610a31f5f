/*
 * Pages through search results for the "this day" collection view. Both page methods first call
 * unsubscribe. They then encode the paging position into a page URI through
 * CollectionContentMediaItemSearchResults and pass it to search. search turns the configuration's
 * metadata types into a selection and loads the data manager's stream through loadData. The search
 * context and the time-stamp-ascending sort are fixed for every request, so the two directions
 * stay consistent.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.CollectionContentMediaItemSearchResults;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;

public class CollectionContentPresenter extends GalleryContentPresenter {

    /**
     * Used by both page builders and by search, so every request shares one search context.
     */
    public static final SearchContext SEARCH_CONTEXT = SearchContext.ALL;
    /**
     * Every page is sorted by time stamp ascending, whichever direction it is fetched in.
     */
    public static final MediaItemSortType COLLECTION_CONTENT_SORT_TYPE = MediaItemSortType.TIME_STAMP_ASC;

    public CollectionContentPresenter(Context context, DataManager dataManager,
                                      Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
                                      FamilyMembersCache familyMembersCache) {
        super(context, dataManager, searchKeyStore, familyMembersCache);
    }

    /**
     * The forward page is anchored on the first original item's id, timestamp and index, and sized
     * by itemCount. The flags say whether to show a preload item and whether to insert the page at
     * the beginning.
     */
    public void loadNextSearchResultPage(SearchConfiguration config, int thisDayViewThumbnailSize,
                                         int itemCount, String token, int firstOriginalItemId, int firstOriginalItemTimestamp,
                                         int firstOriginalItemIndex, boolean showPreLoadPageItem, boolean addPageAtBeginning) {
        // Ends the current subscription before the new page is requested, so only this request
        // feeds the view.
        unsubscribe();

        // Sort order text comes from the fixed sort type and goes to the data manager along with
        // the URI.
        String sortOrder = COLLECTION_CONTENT_SORT_TYPE.getSortOrder().toString();
        // Numeric anchors travel in the URI as strings. For example, an item id of 42 is passed as
        // "42".
        Uri uri = CollectionContentMediaItemSearchResults.buildNextPageUri(config,
                                                                                            thisDayViewThumbnailSize,
                                                                                            itemCount,
                                                                                            SEARCH_CONTEXT,
                                                                                            SearchProviderContract.SearchViewType.THIS_DAY_VIEW,
                                                                                            token,
                                                                                            String.valueOf(firstOriginalItemId),
                                                                                            String.valueOf(firstOriginalItemTimestamp),
                                                                                            String.valueOf(
                                                                                                    firstOriginalItemIndex),
                                                                                            showPreLoadPageItem,
                                                                                            addPageAtBeginning);

        search(config, sortOrder, uri);
    }

    /**
     * The backward page has no item count. It is anchored on the last original item's id and
     * timestamp together with the first original item's index, and addPageAtEnd says where to
     * place it.
     */
    public void loadPrevSearchResultPage(SearchConfiguration config, int thisDayViewThumbnailSize, String token,
                                         int lastOriginalItemId, int lastOriginalItemTimestamp,
                                         int firstOriginalItemIndex, boolean addPageAtEnd) {
        // Same as for the next page: the running subscription ends before a new one starts.
        unsubscribe();

        String sortOrder = COLLECTION_CONTENT_SORT_TYPE.getSortOrder().toString();
        Uri uri = CollectionContentMediaItemSearchResults.buildPrevPageUri(config,
                                                                                            thisDayViewThumbnailSize,
                                                                                            SEARCH_CONTEXT,
                                                                                            SearchProviderContract.SearchViewType.THIS_DAY_VIEW,
                                                                                            token,
                                                                                            String.valueOf(lastOriginalItemId),
                                                                                            String.valueOf(lastOriginalItemTimestamp),
                                                                                            String.valueOf(
                                                                                                    firstOriginalItemIndex),
                                                                                            addPageAtEnd);
        search(config, sortOrder, uri);
    }

    /**
     * All paging state is in the URI. The projection and selection arguments are left null, and
     * only the selection is derived here from the configuration's metadata types.
     */
    public final void search(SearchConfiguration config, String sortOrder, Uri uri) {
        String selection = SearchProviderContract.buildSelection(
                SearchResultMetadataType.fromSearchConfiguration(config));
        Observable obs = dataManager.getCollectionContentGalleryData(config,
                                                                     SEARCH_CONTEXT,
                                                                     uri,
                                                                     null,
                                                                     selection,
                                                                     null,
                                                                     sortOrder);
        // Hands the untyped stream to the base presenter, which subscribes and delivers the
        // results.
        loadData(obs);
    }
}
