/*
 * Loads search results for a content URI by paging through a Store of search-key responses and
 * turning the collected cloud nodes into a media item cursor. loadInBackground parses the search
 * configuration, search context and sort type from the URI and hands them to the static full-load
 * path. That path reads the first page's total count and keeps requesting 50-item pages until the
 * count is covered. A separate static preload path requests a fixed two pages from a given offset.
 * Every store read blocks the calling thread until its response arrives.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.loading.GalleryCursorLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchKeyCursorLoader extends CursorLoader implements GalleryCursorLoader {
    public final Context context;
    public final FamilyMembersCache familyMembersCache;
    public final Store<SearchKeyResponse, StoreSearchKey> searchDataStore;
    /**
     * The URI and sort order are kept so that each loadInBackground run can derive the search
     * again from them.
     */
    public final Uri uri;
    public final String sortOrder;

    public StoreSearchKeyCursorLoader(Context context,
                                 Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                 FamilyMembersCache familyMembersCache,
                                 Uri uri, String[] projection,
                                 String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.context = context;
        this.searchDataStore = searchDataStore;
        this.familyMembersCache = familyMembersCache;
        this.uri = uri;
        this.sortOrder = sortOrder;
    }

    @Override
    public Cursor loadInBackground() {
        // CursorLoader runs this on a worker thread, so the blocking store reads further down stay
        // off the main thread.
        SearchConfiguration config = MediaItemSearchProvider.buildSearchConfigurationFromUri(uri);
        final SearchContext searchContext = MediaItemSearchProvider.getSearchContextFromUri(uri);
        final MediaItemSortType sortType = MediaItemSortType.getSortTypeFromSortOrderString(sortOrder);
        return loadCursorSearchResultsFromStore(context, searchDataStore, familyMembersCache, config, searchContext, sortType);
    }

    /**
     * Both flags are fixed to false, because this loader returns the full result set from the
     * full-load path rather than a preload.
     */
    @Override
    public boolean isPreloadCursor() {
        return false;
    }

    @Override
    public boolean isDynamicAlbum() {
        return false;
    }

    /**
     * Works like the full load, but only the two preloaded pages are converted, and null is passed
     * for the last two conversion arguments.
     */
    public static Cursor preloadCursorSearchResultsFromStore(Context context,
                                               Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                               FamilyMembersCache familyMembersCache, SearchConfiguration config,
                                               SearchContext searchContext, MediaItemSortType type,
                                               int groupOffset) {
        List<NodeExtended> nodeList = preloadNodeSearchResultsFromStore(searchDataStore,
                config, searchContext, type, groupOffset);
        return CloudResultsFetcher.convertCloudNodesToMediaItemCursor(context,
                nodeList, familyMembersCache, type, null, null);
    }

    public static Cursor loadCursorSearchResultsFromStore(Context context,
                                               Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                               FamilyMembersCache familyMembersCache, SearchConfiguration config,
                                               SearchContext searchContext, MediaItemSortType type) {
        List<NodeExtended> nodeList = loadNodeSearchResultsFromStore(searchDataStore,
                config, searchContext, type);
        return CloudResultsFetcher.convertCloudNodesToMediaItemCursor(context,
                nodeList, familyMembersCache, type, null, null);
    }

    public static List<NodeExtended> preloadNodeSearchResultsFromStore(Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                                                    SearchConfiguration config,
                                                                    SearchContext searchContext, MediaItemSortType type,
                                                                    int groupOffset) {
        // Preloads two pages of 50 items starting at the group offset
        final int preloadingDefaultOffset = 100;
        List<NodeExtended> data = new ArrayList<>();
        StoreSearchKey storeSearchKey;
        // The loop runs while i is less than 100 past groupOffset, stepping by 50, so it makes
        // exactly two requests. With groupOffset 200 it asks for offsets 200 and 250. It never
        // checks the response count, so whatever a page past the end returns is still appended.
        for (int i = groupOffset; i - groupOffset < preloadingDefaultOffset; i += 50) {
            storeSearchKey = StoreSearchKey.builder().configuration(config).context(searchContext).sortType(type).offset(i).build();
            // blockingGet waits for the store and surfaces a fetch error on this thread, so one
            // failed page aborts the whole preload.
            SearchKeyResponse searchKeyResponse = searchDataStore.get(storeSearchKey).blockingGet();
            data.addAll(searchKeyResponse.getData());
        }
        return data;
    }

    public static List<NodeExtended> loadNodeSearchResultsFromStore(Store<SearchKeyResponse, StoreSearchKey> searchDataStore,
                                                                 SearchConfiguration config,
                                                                 SearchContext searchContext, MediaItemSortType type) {
        // data stays null until the first response arrives, so that response's count can size the
        // list and set the loop bound.
        List<NodeExtended> data = null;
        int totalCount = 0;
        int offset = 0;
        StoreSearchKey storeSearchKey;
        // The do-while makes at least one request even when the total is 0. The step of 50 is the
        // same limit StoreSearchKeyFetcher puts on each request. With a count of 120 it requests
        // offsets 0, 50 and 100, then stops when offset reaches 150.
        do {
            // An offset of 0 makes the fetcher send its initial request, which carries a time
            // grouping instead of an offset.
            storeSearchKey = StoreSearchKey.builder().configuration(config).context(searchContext).sortType(type).offset(offset).build();
            SearchKeyResponse searchKeyResponse = searchDataStore.get(storeSearchKey).blockingGet();
            if (data == null) {
                totalCount = (int) searchKeyResponse.getCount();
                data = new ArrayList<>(totalCount);
            }

            data.addAll(searchKeyResponse.getData());
            offset += 50;
        } while (offset < totalCount);

        return data;
    }
}
