/*
 * Presenter that loads media for group galleries: filtered search result pages, tag (album) pages,
 * a single item, and every node of a group collection. Each public load method calls the inherited
 * unsubscribe() and then hands one Observable to loadData. Search and single-item loads first
 * resolve a sort type, either the one passed in (optionally saved under the "group_view" id) or
 * the one saved in groupSortHelper, and then query the DataManager. Collection loads page through
 * collectionsStore with blocking calls and turn the nodes into a cursor, which is combined with
 * the family members and the account-empty flag.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.GroupNode;
import com.amazon.clouddrive.extended.model.ListCollectionNodesResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.kindle.provider.search.CloudResultsFetcher;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.SearchResultMetadataType;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionFetcher;
import com.google.common.base.Preconditions;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupGalleryContentPresenter extends GalleryContentPresenter {
    /**
     * Fixed order for tag pages; searchTag uses it regardless of any saved sort type.
     */
    public static final MediaItemSortType ALBUM_CONTENT_SORT_TYPE = MediaItemSortType.TIME_STAMP_ASC;
    /**
     * Every group search URI and query built here uses the GROUPS context.
     */
    public static final SearchContext SEARCH_CONTEXT = SearchContext.GROUPS;
    public final FamilyMembersCache familyMembersCache;
    public final MediaSortHelper groupSortHelper;

    /**
     * Queried with a group id, collection id and paging token; loadCollectionMediaFromStore reads
     * it one page at a time.
     */
    public final Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> collectionsStore;

    public GroupGalleryContentPresenter(Context context, DataManager dataManager, GroupMediaSortHelper groupSortHelper, Store<SearchKeyResponse, StoreSearchKey> searchKeysStore, FamilyMembersCache familyMembersCache, Store<ListCollectionNodesResponse, GroupCollectionFetcher.CollectionQuery> collectionsStore){
        super(context, dataManager, searchKeysStore, familyMembersCache);
        this.groupSortHelper = groupSortHelper;
        this.familyMembersCache = familyMembersCache;
        this.collectionsStore = collectionsStore;
    }

    /**
     * This is the only search path that can persist the sort type, and only when
     * shouldSaveSortType is true and the sort type is non-null; the URI asks for pageSize items
     * after the loadedMediaItemCount items already loaded.
     */
    public void loadNextSearchResultPage(SearchConfiguration searchConfig, final MediaItemSortType mediaItemSortType, int pageSize, int loadedMediaItemCount, String resultId, boolean syncResults, boolean clearCache, final boolean shouldSaveSortType) {
        unsubscribe();
        search(searchConfig, sortTypeObservable(mediaItemSortType, shouldSaveSortType).toObservable(), GroupSearchProviderContract.MediaItemSearchResults.buildNextPageUri(searchConfig, pageSize, loadedMediaItemCount, SEARCH_CONTEXT, SearchProviderContract.SearchViewType.FILTERED_VIEW, resultId, syncResults, clearCache));
    }

    /**
     * Never saves the sort type; a null mediaItemSortType falls back to the saved one.
     */
    public void loadPrevSearchResultPage(SearchConfiguration searchConfig, final MediaItemSortType mediaItemSortType, int loadedMediaItemCount, String resultId, boolean isGallerySearchResult) {
        unsubscribe();
        search(searchConfig, sortTypeObservable(mediaItemSortType, false).toObservable(), GroupSearchProviderContract.MediaItemSearchResults.buildPrevPageUri(searchConfig, loadedMediaItemCount, SEARCH_CONTEXT, SearchProviderContract.SearchViewType.FILTERED_VIEW, resultId, isGallerySearchResult));
    }

    /**
     * Both checks run before unsubscribe(), so a null tag or owner id throws without touching the
     * current load; the tag's node id is not checked.
     */
    public void loadTagContentNext(final Tag tag, int pageSize, int loadedMediaItemCount, boolean isGallerySearchResult, boolean syncResults) {
        Preconditions.checkNotNull(tag, "Requires Tag with owner ID");
        Preconditions.checkNotNull(tag.getOwnerId(), "Tag requires an owner ID");
        unsubscribe();
        searchTag(SearchProviderContract.MediaItemSearchResults.buildNextPageUri(isGallerySearchResult, pageSize, loadedMediaItemCount, SearchProviderContract.SearchViewType.ALBUM_VIEW, tag.getNodeId(), tag.getOwnerId(), syncResults));
    }

    /**
     * Uses the same checks as the next-page path; the gallery-search flag is fixed to false here.
     */
    public void loadTagContentPrevious(final Tag tag, int loadedMediaItemCount) {
        Preconditions.checkNotNull(tag, "Requires Tag with owner ID");
        Preconditions.checkNotNull(tag.getOwnerId(), "Tag requires an owner ID");
        unsubscribe();
        searchTag(SearchProviderContract.MediaItemSearchResults.buildPrevPageUri(false, loadedMediaItemCount, SearchProviderContract.SearchViewType.ALBUM_VIEW, tag.getNodeId(), tag.getOwnerId()));
    }

    /**
     * The collection id is passed on as the resourcePrefix of the collection query.
     */
    public void loadCollectionMedia(String collectionId, String groupId) {
        Preconditions.checkNotNull(collectionId, "CollectionId cannot be null");
        Preconditions.checkNotNull(groupId, "GroupId cannot be null");
        unsubscribe();
        loadData(getCollectionMediaObservable(groupId, collectionId));
    }

    public final Observable<MediaGalleryData> getCollectionMediaObservable(final String groupId, final String resourcePrefix) {
        // combineLatest emits only after all three sources have emitted, then again whenever the
        // family members or account-empty source emits, reusing the latest cursor because the
        // cursor source emits once.
        return Observable.combineLatest(
                getCollectionMediaCursor(groupId, resourcePrefix),
                this.dataManager.getFamilyMembers(),
                this.dataManager.getIsAccountEmpty(),
                (cursor, familyMember, isAccountEmpty) -> new MediaGalleryData(cursor, null, familyMember, isAccountEmpty)
        );
    }
    
    public final Observable<Cursor> getCollectionMediaCursor(String groupId, String resourcePrefix) {
        // The store paging and cursor conversion run when the Observable is subscribed, not when
        // it is built; items are ordered by date added, ascending.
        return Observable.fromCallable(() ->
                CloudResultsFetcher.convertCloudNodesToMediaItemCursor(
                        context,
                        loadCollectionMediaFromStore(groupId, resourcePrefix),
                        familyMembersCache,
                        MediaItemSortType.DATE_ADDED_ASC,
                        groupId,
                        null
                )
        );
    }
    
    /**
     * Blocks the calling thread on each page it requests. The first response's count sets
     * expectedTotal and the list's capacity; every page's nodes are appended in arrival order, and
     * each request carries the previous response's nextToken.
     */
    public final List<NodeExtended> loadCollectionMediaFromStore(String groupId, String resourcePrefix) {
        int readSoFar = 0;
        int expectedTotal = 0;
        List<NodeExtended> allNodes = null;
        String nextToken = null;
        do {
            GroupCollectionFetcher.CollectionQuery.CollectionQueryBuilder storeQueryBuilder = GroupCollectionFetcher.CollectionQuery.builder();
            storeQueryBuilder.groupId(groupId);
            storeQueryBuilder.collectionId(resourcePrefix);
            storeQueryBuilder.nextToken(nextToken);
            ListCollectionNodesResponse response = this.collectionsStore.get(storeQueryBuilder.build()).blockingGet();
            if (allNodes == null) {
                // A missing count is treated as 0, so the loop ends after the first page.
                expectedTotal = response.getCount() == null ? 0 : response.getCount().intValue();
                allNodes = new ArrayList<>(expectedTotal);
            }
            for (GroupNode groupNode : response.getGroupNodes()) {
                allNodes.add(groupNode.getNodeExtended());
            }
            nextToken = response.getNextToken();
            // Pages are counted in steps of 50 nodes
            readSoFar += 50;
        } while (readSoFar < expectedTotal);
        return allNodes;
    }

    /**
     * The node id and owner id must be non-null, while imgMediaKeyWrapperId is passed through
     * unchecked. The sort type is resolved first and then feeds getSingleMediaGalleryData, without
     * being saved.
     */
    public void loadSingleMedia(final MediaItemSortType mediaItemSortType, final String nodeId, final String ownerId, final String imgMediaKeyWrapperId) {
        Preconditions.checkNotNull(nodeId, "Requires node ID");
        Preconditions.checkNotNull(ownerId, "Requires owner ID");
        unsubscribe();
        loadData(sortTypeObservable(mediaItemSortType, false).toObservable().flatMap((Function<MediaItemSortType, ObservableSource<? extends MediaGalleryData>>) new Function<MediaItemSortType, ObservableSource<? extends MediaGalleryData>>() {
            public ObservableSource<? extends MediaGalleryData> apply(MediaItemSortType sortType) {
                return GroupGalleryContentPresenter.this.dataManager.getSingleMediaGalleryData(GroupGalleryContentPresenter.this.context, nodeId, ownerId, sortType, GroupGalleryContentPresenter.this.familyMembersCache, imgMediaKeyWrapperId);
            }
        }));
    }

    /**
     * A non-null sort type is emitted as is, and is saved under "group_view" when the Single
     * succeeds only if shouldSaveSortType is true; a null one is read from groupSortHelper lazily,
     * at subscription time, not when this method is called.
     */
    public final Single<MediaItemSortType> sortTypeObservable(final MediaItemSortType mediaItemSortType, final boolean shouldSaveSortType) {
        if (mediaItemSortType != null) {
            return shouldSaveSortType ? Single.just(mediaItemSortType).doOnSuccess(new io.reactivex.functions.Consumer<MediaItemSortType>() {
                public void accept(MediaItemSortType sortType) throws Exception {
                    GroupGalleryContentPresenter.this.groupSortHelper.updateSortType("group_view", sortType);
                }
            }) : Single.just(mediaItemSortType);
        }
        return Single.fromCallable(new Callable<MediaItemSortType>() {
            public MediaItemSortType call() throws Exception {
                return (MediaItemSortType) GroupGalleryContentPresenter.this.groupSortHelper.getSortTypeForId("group_view");
            }
        });
    }

    public final void search(SearchConfiguration searchConfiguration, Observable<MediaItemSortType> sortTypeObservable, final Uri uri) {
        loadData(sortTypeObservable.flatMap(new Function<MediaItemSortType, ObservableSource<MediaGalleryData>>() {
            public ObservableSource<MediaGalleryData> apply(@NonNull MediaItemSortType mediaItemSortType) throws Exception {
                // The sort type becomes only the sort order string of the query; the selection
                // comes from the metadata type derived from the search configuration.
                return GroupGalleryContentPresenter.this.dataManager.getGroupFilteredGalleryData(searchConfiguration, SEARCH_CONTEXT, uri, null, SearchProviderContract.buildSelection(SearchResultMetadataType.fromSearchConfiguration(searchConfiguration)), null, mediaItemSortType.getSortOrder().toString());
            }
        }));
    }

    public final void searchTag(Uri uri) {
        // No sort type lookup happens here: tag pages are always ordered by
        // ALBUM_CONTENT_SORT_TYPE.
        loadData(this.dataManager.getGroupFilteredGalleryData(uri, null, null, null, ALBUM_CONTENT_SORT_TYPE.getSortOrder().toString()));
    }

    /**
     * Static Observable form of the null branch of sortTypeObservable, reading the "group_view"
     * sort type from whichever MediaSortHelper is passed in.
     */
    public static Observable<MediaItemSortType> createSortTypeReadObservable(final MediaSortHelper sortHelper) {
        return Observable.fromCallable(new Callable<MediaItemSortType>() {
            public MediaItemSortType call() throws Exception {
                return (MediaItemSortType) sortHelper.getSortTypeForId("group_view");
            }
        });
    }
}
