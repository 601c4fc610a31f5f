/*
 * Serves the location list for search from one store keyed by account id. The same
 * cached-then-refreshed pattern applies as for faces: a non-network result with a refresh
 * requested is emitted first, then the store is refetched and re-emitted. The search-key store is
 * cleared if any known location vanished or changed count. Filtering by id and truncation to n
 * happen on the in-memory list. Unlike faces, no feature flag gates any of this.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides the list of locations.
 */
public class LocationRepository implements SearchableContentCollectionProvider<GalleryLocation> {

    /**
     * An empty list means "no id filter", because filterByClusterId returns its input unchanged
     * for an empty list.
     */
    public static final List<String> NO_OP_CLUSTERID_FILTER = new ArrayList<>();

    /**
     * Keyed by account id; returns every location with its item count.
     */
    public final Store<List<GalleryLocation>, String> locationMetadataStore;

    public final Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;

    public final AuthenticationManager authenticationManager;

    public LocationRepository(
            LocationMetadataStoreProvider locationMetadataStoreProvider,
            Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
            AuthenticationManager authenticationManager) {
        this.locationMetadataStore = locationMetadataStoreProvider.getLocationMetadataStore();
        this.searchKeyStore = searchKeyStore;
        this.authenticationManager = authenticationManager;
    }

    @Override
    public void clearCacheRepositories() {
        // Only the location cache is cleared, not searchKeyStore.
        this.locationMetadataStore.clear();
    }

    @Override
    public Observable<List<GalleryLocation>> getAllItems(DataRefreshType dataRefreshType) {
        // n of 0 means no limit.
        return getLocationsAndHandleRefresh(0, NO_OP_CLUSTERID_FILTER, dataRefreshType);
    }

    @Override
    public Observable<Integer> getAllItemCount(DataRefreshType dataRefreshType) {
        return locationMetadataStore
                .getWithResult(this.authenticationManager.getAccountId())
                .flatMapObservable(locationResult -> {
                    // A cached result with a non-NONE refresh type emits the cached size, then the
                    // refetched size. Otherwise it emits once.
                    if (!locationResult.isFromNetwork() && !dataRefreshType.equals(DataRefreshType.NONE)) {
                        return Observable.just(locationResult.value().size())
                                .concatWith(
                                        locationMetadataStore
                                                .fetch(this.authenticationManager.getAccountId())
                                                .map(List::size)
                                                .toObservable()
                                );
                    } else {
                        return Observable.just(locationResult.value().size());
                    }
                });
    }

    /**
     * Gets the specified number (n) of locations and thumbnails.
     *
     * @param n The number of locations.
     * @return a subset of the files limited by n or less
     */
    @Override
    public Observable<List<GalleryLocation>> getLimitedItems(int n , DataRefreshType dataRefreshType) {
        return getLocationsAndHandleRefresh(n, NO_OP_CLUSTERID_FILTER, dataRefreshType);
    }

    @Override
    public Observable<List<GalleryLocation>> getItemsForIds(List<String> clusterIds, DataRefreshType dataRefreshType) {
        return getLocationsAndHandleRefresh(0, clusterIds, dataRefreshType);
    }

    /**
     * Filters are applied to both the cached and the refreshed lists, so both emissions obey the
     * same id filter and limit.
     */
    public final Observable<List<GalleryLocation>> getLocationsAndHandleRefresh(int n, List<String> clusterIds, DataRefreshType dataRefreshType) {
        return locationMetadataStore
                .getWithResult(this.authenticationManager.getAccountId())
                .flatMapObservable(locationResult -> {
                    if (!locationResult.isFromNetwork() && !dataRefreshType.equals(DataRefreshType.NONE)) {
                        return Observable.just(applyRequestedFilters(locationResult.value(), clusterIds, n))
                                .concatWith(
                                        locationMetadataStore
                                                .fetch(this.authenticationManager.getAccountId())
                                                .flatMapObservable(newLocationResult -> {
                                                    // Indexes the refreshed counts by location id; if an
                                                    // id repeats, the last entry wins.
                                                    Map<String, Integer> newMap = new HashMap<>(newLocationResult.size());
                                                    for(GalleryLocation loc : newLocationResult) {
                                                        newMap.put(loc.getLocationId(), loc.getCount());
                                                    }

                                                    // Only previously known locations are compared. For
                                                    // example, old {p:2} against new {p:2, q:1} leaves
                                                    // the store alone, while new {p:3} or {q:1} clears
                                                    // it.
                                                    for (GalleryLocation loc : locationResult.value()) {
                                                        Integer newCount = newMap.get(loc.getLocationId());
                                                        if (newCount == null || !newCount.equals(loc.getCount())) {
                                                            searchKeyStore.clear();
                                                            break;
                                                        }
                                                    }

                                                    // The refreshed list is emitted after the cached one
                                                    // because of concatWith.
                                                    return Observable.just(applyRequestedFilters(newLocationResult, clusterIds, n));
                                                }));
                    } else {
                        return Observable.just(applyRequestedFilters(locationResult.value(), clusterIds, n));
                    }
                });
    }

    public final List<GalleryLocation> applyRequestedFilters(List<GalleryLocation> locationsResult, List<String> clusterIds, int n) {
        List<GalleryLocation> resuslt = filterByClusterId(locationsResult, clusterIds);
        // n of 0, or an n at least the list size, returns the filtered list itself. Otherwise
        // subList returns a view of the first n items; for example, 10 locations with n = 4 give
        // items 0 to 3. A negative n makes subList throw.
        return (n == 0 || n >= resuslt.size()) ? resuslt : resuslt.subList(0, n);
    }

    public final List<GalleryLocation> filterByClusterId(List<GalleryLocation> locationsResult, List<String> clusterIds) {
        // With no ids requested, the input list is returned as is, without a copy.
        if (clusterIds.isEmpty()) {
            return locationsResult;
        }
        List<GalleryLocation> result = new ArrayList<>();
        for (GalleryLocation galleryItem : locationsResult) {
            // Output keeps the input order, not the order of clusterIds, and repeated ids add
            // nothing.
            if (clusterIds.contains(galleryItem.getLocationId())) {
                result.add(galleryItem);
            }
        }
        return Collections.unmodifiableList(result);
    }
}
