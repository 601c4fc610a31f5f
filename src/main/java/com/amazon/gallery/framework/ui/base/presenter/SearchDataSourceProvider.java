/*
 * Creates paging data sources for media-item search results. The search store and family members
 * cache passed in once are shared by every SearchDataSource it creates, while each source is bound
 * to one search key.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import androidx.paging.PositionalDataSource;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.kindle.provider.search.SearchDataSource;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * Provides datasources for media items, based on a search key and a search data store
 */
public class SearchDataSourceProvider  implements DataSourceProvider<MediaItem, StoreSearchKey> {

    public final Store<SearchKeyResponse, StoreSearchKey> searchDataStore;
    public final FamilyMembersCache familyMembersCache;

    public SearchDataSourceProvider(Store<SearchKeyResponse, StoreSearchKey> searchDataStore, FamilyMembersCache familyMembersCache) {
        this.searchDataStore =  searchDataStore;
        this.familyMembersCache = familyMembersCache;
    }

    @Override
    public PositionalDataSource<MediaItem> getDataSource(StoreSearchKey searchKey) {
        // Nothing is cached, so two calls with the same key return two independent sources.
        return new SearchDataSource(searchDataStore, searchKey, familyMembersCache);
    }

}
