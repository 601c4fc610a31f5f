/*
 * Loads pages of one group's albums through the parent TagPresenter's loadData and persists the
 * chosen album sort order under the "group_albums" key. Each load method calls unsubscribe()
 * before building its chain. It then feeds a sort-type observable into
 * dataManager.getFilteredTagGalleryData. The observable either writes a new type, passes one in,
 * or reads the saved type. The query uses a paging URI built for the GROUPS search context and the
 * sort type's order string. The sort write and read sit inside fromCallable, so they run only when
 * loadData subscribes, not when the chain is built.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupSearchProviderContract;

import io.reactivex.Observable;

public class GroupTagPresenter extends TagPresenter {

    public static final SearchContext SEARCH_CONTEXT = SearchContext.GROUPS;

    public GroupTagPresenter(Context context, DataManager dataManager, GroupAlbumSortHelper sortHelper) {
        super(context, dataManager, sortHelper);
    }


    /**
     * The write happens on subscription. The emitted value is the same sortType that was stored,
     * so the downstream flatMap queries with the type just saved.
     */
    public static Observable<TagSortType> createSortTypeWriteObservable(final CollectionSortHelper sortHelper, final TagSortType sortType) {
        return Observable.fromCallable(() -> {
            sortHelper.updateSortType("group_albums", sortType);
            return sortType;
        });
    }

    public static Observable<TagSortType> createSortTypeReadObservable(final CollectionSortHelper sortHelper) {
        // The stored value is cast to TagSortType inside the callable. A failed cast therefore
        // reaches the subscriber as an error from the observable rather than being thrown here.
        return Observable.fromCallable(() -> (TagSortType) sortHelper.getSortTypeForId("group_albums"));
    }

    /**
     * Update sort type, and load first page of data
     *
     * @param sortType
     * @param groupId
     */
    public void updateSortTypeAndLoadFirstPage(final TagSortType sortType, final String groupId) {
        unsubscribe();

        // Offset and count both 0, with firstPage true below, ask for the start of the results
        // under the newly written sort type. The lambda can capture them because they are never
        // reassigned.
        int offset = 0;
        int count = 0;

        final Observable<TagGalleryData> dataObservable =
                createSortTypeWriteObservable(sortHelper, sortType)
                        .flatMap(tagSortType -> dataManager.getFilteredTagGalleryData(SEARCH_CONTEXT,
                                GroupSearchProviderContract.TagSearchResults.buildNextPageUri(offset, count, SEARCH_CONTEXT, groupId, true), null, null, null, tagSortType.getSortOrder().toString()));

        loadData(dataObservable);
    }

    public void loadNextSearchResultPage(final TagSortType sortType, final int offset, final int count, final String groupId, final boolean firstPage) {
        unsubscribe();
        // read sort type only if sortType hasn't been passed
        final Observable<TagSortType> sortTypeObservable =
                sortType != null ? Observable.just(sortType) : createSortTypeReadObservable(sortHelper);

        // offset, count and firstPage go into the next-page URI unchanged. The resolved sort type
        // supplies only the sortOrder string.
        final Observable<TagGalleryData> dataObservable = sortTypeObservable.flatMap(
                tagSortType -> dataManager.getFilteredTagGalleryData(SEARCH_CONTEXT,
                        GroupSearchProviderContract.TagSearchResults.buildNextPageUri(offset, count, SEARCH_CONTEXT, groupId, firstPage), null, null, null, tagSortType.getSortOrder().toString()));
        loadData(dataObservable);
    }


    public void loadPrevSearchResultPage(final TagSortType sortType, final int offset, final String groupId, final boolean firstPage) {
        unsubscribe();
        // read sort type only if sortType hasn't been passed
        final Observable<TagSortType> sortTypeObservable =
                sortType != null ? Observable.just(sortType) : createSortTypeReadObservable(sortHelper);

        // Only an offset is passed for a previous page; no page size is given.
        Observable<TagGalleryData> dataObservable = sortTypeObservable.flatMap(
                tagSortType -> dataManager.getFilteredTagGalleryData(SEARCH_CONTEXT,
                        GroupSearchProviderContract.TagSearchResults.buildPrevPageUri(offset, SEARCH_CONTEXT, groupId, firstPage), null, null, null, tagSortType.getSortOrder().toString()));
        loadData(dataObservable);
    }
}
