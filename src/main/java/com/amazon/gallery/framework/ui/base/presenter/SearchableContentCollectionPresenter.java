/*
 * Loads lists of searchable content from a collection provider for the view. Each load method
 * disposes the previous subscription before starting and requests UPDATE_CACHED_DATA, and results
 * reach the view through loadData. getAllItemCount returns its stream to the caller instead.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.SearchableContentCollectionProvider;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchableContentCollectionPresenter<T extends SearchableContent> extends RxPresenter<List<T>> {

    public SearchableContentCollectionProvider<T> provider;

    public SearchableContentCollectionPresenter(SearchableContentCollectionProvider<T> provider) {
        this.provider = provider;
    }

    public void loadAllContent() {
        unsubscribe();
        loadData(provider.getAllItems(DataRefreshType.UPDATE_CACHED_DATA));
    }

    public void loadLimitedContent(int limit) {
        unsubscribe();
        loadData(provider.getLimitedItems(limit, DataRefreshType.UPDATE_CACHED_DATA));
    }

    /**
     * Same as {@link #loadAllContent()} but with a delay
     * @param msDelay The delay in milliseconds
     * @param keepCacheRecords Whether to keep the cache records in the provider; they are cleared before loading when false
     */
    public void loadAllContentWithDelay(long msDelay, boolean keepCacheRecords) {
        unsubscribe();
        if (!keepCacheRecords) {
            // The cache is cleared at once, but the fetch starts only after the delay; for
            // example, with msDelay 500 the records are gone immediately and loading begins 500 ms
            // later.
            provider.clearCacheRepositories();
        }
        loadData(provider.getAllItems(DataRefreshType.UPDATE_CACHED_DATA)
                .delaySubscription(msDelay, TimeUnit.MILLISECONDS));
    }

    public void loadContentForIds(List<String> ids) {
        unsubscribe();
        loadData(provider.getItemsForIds(ids, DataRefreshType.UPDATE_CACHED_DATA));
    }

    public Observable<Integer> getAllItemCount() {
        // This stream is not routed to the view or stored in the disposable, so the caller
        // subscribes to it and must dispose it.
        return provider.getAllItemCount(DataRefreshType.UPDATE_CACHED_DATA);
    }

    @Override
    public boolean isDataEmpty(List<T> data) {
        // A null or empty list makes the view receive onDataEmpty.
        return data == null || data.isEmpty();
    }
}
