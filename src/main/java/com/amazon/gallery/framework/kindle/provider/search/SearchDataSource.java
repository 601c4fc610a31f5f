/*
 * Feeds search results to androidx positional paging: each load copies the stored search key with
 * a new offset, blocks on the Store for that page, and converts the returned nodes into media
 * items.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

public class SearchDataSource extends PositionalDataSource<MediaItem> {

    public final StoreSearchKey storeSearchKey;
    public final Store<SearchKeyResponse, StoreSearchKey> dataStore;
    public final FamilyMembersCache familyMembersCache;

    public SearchDataSource(Store<SearchKeyResponse, StoreSearchKey> dataStore,
                            StoreSearchKey storeSearchKey, final FamilyMembersCache familyMembersCache) {
        this.familyMembersCache = familyMembersCache;
        this.dataStore = dataStore;
        this.storeSearchKey = storeSearchKey;
    }

    @Override
    public void loadInitial(@NonNull final LoadInitialParams params, @NonNull final LoadInitialCallback<MediaItem> callback) {
        int startPosition = params.requestedStartPosition;
        int totalCount = 0;
        List<MediaItem> mediaItemList = new ArrayList<>();

        boolean shouldContinue = true;
        // Pages are fetched until enough items arrive or the offset passes the total count. The
        // offset moves by pageSize, not by the number of items received. For example, with
        // requestedLoadSize 60, pageSize 20 and count 45, pages at offsets 0, 20 and 40 are
        // fetched, and the loop stops when the offset reaches 60.
        while (mediaItemList.size() < params.requestedLoadSize && shouldContinue) {
            SearchKeyResponse response = getSearchResultsPage(startPosition);
            mediaItemList.addAll(getMediaItems(response.getData()));
            startPosition += params.pageSize;
            totalCount = (int) response.getCount();
            // A count of 0 stops the loop after the first page.
            shouldContinue = totalCount > 0 && startPosition < totalCount;
        }

        // The total count comes from the last response fetched.
        callback.onResult(mediaItemList, params.requestedStartPosition, totalCount);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<MediaItem> callback) {
        // Exactly one page is fetched at startPosition; loadSize is not consulted.
        SearchKeyResponse response = getSearchResultsPage(params.startPosition);

        List<MediaItem> mediaItemList = getMediaItems(response.getData());
        callback.onResult(mediaItemList);
    }

    public final SearchKeyResponse getSearchResultsPage(final int position) {
        StoreSearchKey.StoreSearchKeyBuilder keyBuilder = storeSearchKey.toBuilder();
        keyBuilder.offset(position);
        StoreSearchKey updatedSearchKey = keyBuilder.build();
        // blockingGet holds the calling thread until the Store returns or fails.
        return dataStore.get(updatedSearchKey).blockingGet();
    }

    public List<MediaItem> getMediaItems(List<NodeExtended> nodes) {
        // The sort type and group id always come from the original key; only the offset varies
        // between pages.
        return CloudResultsFetcher.convertMixtapeNodesToMediaItemList(nodes, familyMembersCache, storeSearchKey.getSortType(), storeSearchKey.getGroupId());
    }
}
