package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;

import io.reactivex.Observable;

import java.util.List;

/** Provider to load and cache searchable content for each type */
public interface SearchableContentCollectionProvider<T extends SearchableContent> {
    /**
     * This API fetches all items from repositories. Use this only if you really need all items.
     * @param dataRefreshType the data refresh type
     * @return an observable of all cached items
     */
    Observable<List<T>> getAllItems(DataRefreshType dataRefreshType);
    /**
     * Get an observable of a limited number of items.
     * @param maxNumberOfItemsToLoad max number of items to load
     * @param dataRefreshType the data refresh type
     * @return a list of the requested number of items or as many as present if lower than the max number
     */
    Observable<List<T>> getLimitedItems(int maxNumberOfItemsToLoad, DataRefreshType dataRefreshType);

    /**
     * Get and cache items for the specified list of items
     * @param itemIds the id of the items to be cached
     */
    Observable<List<T>> getItemsForIds(List<String> itemIds, DataRefreshType dataRefreshType);

    /**
     * Get an observable of the number of cached items for the specified type
     * @param dataRefreshType the data refresh type
     * @return an observable with the count of all items in cache
     */
    Observable<Integer> getAllItemCount(DataRefreshType dataRefreshType);
    /**
     * Ask the provider to clear its cached repositories.
     */
    void clearCacheRepositories();
}
