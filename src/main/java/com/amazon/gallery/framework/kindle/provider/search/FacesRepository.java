/*
 * Serves the people (face cluster) list for search from two caches. The aggregation store maps
 * cluster id to Aggregation and is keyed by account id. The hero-image store turns batches of
 * cluster ids into GalleryFace entries. Each list query runs through getFacesAndHandleRefresh,
 * which first filters by cluster ids, then truncates to n, then loads hero images in batches of
 * 100. When the cached aggregation did not come from the network and a refresh is requested, it
 * emits twice: the cached result, then a refetched one. If a previously known cluster vanished or
 * changed count, the search-key store is cleared.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageStoreKey;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.google.common.collect.Iterables;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a list of GalleryFaces. There are two public methods both returning GalleryFaces but having
 * different stopping conditions:
 *
 * {@link FacesRepository#getLimitedItems}, which only returns N faces
 * {@link FacesRepository#getAllItems}, which returns all available faces.
 */
public class FacesRepository implements SearchableContentCollectionProvider<GalleryFace> {

    /**
     * Keyed by account id; the map's iteration order decides which clusters survive truncation to
     * n.
     */
    public final Store<Map<String, Aggregation>, String> aggregationStore;

    /**
     * Keyed by a batch of cluster ids together with the filtered aggregation map and the account
     * id.
     */
    public final Store<List<GalleryFace>, HeroImageStoreKey> clusterHeroImageStore;

    /**
     * Cleared whenever refreshed aggregation data shows a known cluster is gone or has a different
     * count.
     */
    public final Store<SearchKeyResponse, StoreSearchKey> searchKeyStore;

    public final AuthenticationManager authenticationManager;

    public final ImageRecFeaturesManager imageRecFeaturesManager;

    /**
     * An empty list means "no cluster filter": filterByClusterId returns the map unchanged for any
     * empty list.
     */
    public static final List<String> NO_OP_CLUSTERID_FILTER = new ArrayList<>();

    public FacesRepository(
            AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
            HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
            Store<SearchKeyResponse, StoreSearchKey> searchKeyStore,
            AuthenticationManager authenticationManager,
            ImageRecFeaturesManager imageRecFeaturesManager) {
        this.aggregationStore = aggregationMetadataStoreProvider.getAggregationStore();
        this.clusterHeroImageStore = heroImageMetadataStoreProvider.getClusterHeroImageStore();
        this.searchKeyStore = searchKeyStore;
        this.authenticationManager = authenticationManager;
        this.imageRecFeaturesManager = imageRecFeaturesManager;
    }

    /**
     * Only the aggregation and hero-image caches are cleared; searchKeyStore is left as is.
     */
    @Override
    public void clearCacheRepositories() {
        this.aggregationStore.clear();
        this.clusterHeroImageStore.clear();
    }

    @Override
    public Observable<List<GalleryFace>> getAllItems(DataRefreshType dataRefreshType) {
        // n of 0 means no limit, so every cluster is returned.
        return getFacesAndHandleRefresh(NO_OP_CLUSTERID_FILTER, dataRefreshType, 0);
    }

    @Override
    public Observable<Integer> getAllItemCount(DataRefreshType dataRefreshType) {
        // While the people feature is off, the count is 0 and no store is touched.
        if (!imageRecFeaturesManager.getPeopleFeatureState().isEnabled()) {
            return Observable.just(0);
        }
        return getFaceClusterCount(dataRefreshType);
    }

    /**
     * Follows the same emit-cached-then-refetch pattern as getFacesAndHandleRefresh. It does not
     * check the feature state, and it never clears searchKeyStore.
     */
    public Observable<Integer> getFaceClusterCount(DataRefreshType dataRefreshType) {
        return aggregationStore
                .getWithResult(this.authenticationManager.getAccountId())
                .flatMapObservable(aggregationClusterIdMap -> {

                    // For example, a disk-cached map of 5 clusters with a non-NONE refresh type
                    // emits 5, then the refetched size, say 6. A network result or NONE emits only
                    // once.
                    if (!aggregationClusterIdMap.isFromNetwork() && !dataRefreshType.equals(DataRefreshType.NONE)) {
                        return Observable.just(aggregationClusterIdMap.value().size())
                                .concatWith(
                                        aggregationStore
                                                .fetch(this.authenticationManager.getAccountId())
                                                .map(Map::size)
                                                .toObservable()
                                );
                    } else {
                        return Observable.just(aggregationClusterIdMap.value().size());
                    }
                });
    }

    /**
     * Gets the specified number (n) of faces & thumbnails.
     *
     * @param n The number of faces.
     * @param dataRefreshType The behaviour from the memory cache.
     * @return a subset of the files limited by n or less
     */
    @Override
    public Observable<List<GalleryFace>> getLimitedItems(int n , DataRefreshType dataRefreshType) {
        // n of 0, or an n at least the cluster count, returns every cluster.
        return getFacesAndHandleRefresh(NO_OP_CLUSTERID_FILTER, dataRefreshType, n);
    }

    @Override
    public Observable<List<GalleryFace>> getItemsForIds(List<String> clusterIds, DataRefreshType dataRefreshType) {
        // Restricts the result to the given cluster ids, with no limit on count.
        return getFacesAndHandleRefresh(clusterIds, dataRefreshType, 0);
    }

    /**
     * Handle the refresh for the surfaces exposed by this class
     */
    public final Observable<List<GalleryFace>> getFacesAndHandleRefresh(List<String> clusterIds, DataRefreshType dataRefreshType, int n) {

        // The feature gate comes first, so no store is queried while people search is disabled.
        if (!imageRecFeaturesManager.getPeopleFeatureState().isEnabled()) {
            return Observable.just(Collections.emptyList());
        }

        return aggregationStore
                .getWithResult(this.authenticationManager.getAccountId())
                .flatMapObservable(aggregationClusterIdMap -> {

                    // concatWith subscribes to the fetch only after the cached list has been
                    // emitted, so subscribers always see the cached list before the refreshed one.
                    if (!aggregationClusterIdMap.isFromNetwork() && !dataRefreshType.equals(DataRefreshType.NONE)) {

                        return getFacesForAggregationData(aggregationClusterIdMap.value(), n, clusterIds, false)
                                .concatWith(
                                        aggregationStore
                                                .fetch(this.authenticationManager.getAccountId())
                                                .flatMapObservable(newAggregationClusterIdMap -> {

                                            // Only clusters present in the old map are checked.
                                            // For example, old {a:3, b:5} against new {a:3, b:6}
                                            // clears the store, while new {a:3, b:5, c:1} does
                                            // not.
                                            for (Map.Entry<String, Aggregation> entry : aggregationClusterIdMap.value().entrySet()) {

                                                Aggregation newAggregation = newAggregationClusterIdMap.get(entry.getKey());
                                                Aggregation oldAggregation = entry.getValue();
                                                if (newAggregation == null
                                                        || !newAggregation.getCount().equals(oldAggregation.getCount())) {
                                                    searchKeyStore.clear();
                                                    break;
                                                }
                                            }

                                            // Passing true makes the hero-image lookups use fetch
                                            // instead of get, so faces come from the network
                                            // rather than from the hero-image cache.
                                            return getFacesForAggregationData(newAggregationClusterIdMap, n, clusterIds, true);
                                        })
                                );
                    } else {
                        // A network-sourced result or a NONE refresh type yields a single
                        // emission.
                        return getFacesForAggregationData(aggregationClusterIdMap.value(), n, clusterIds, false);
                    }
                });
    }

    /**
     *  Gets limited faces for the supplied aggregation.
     *
     * @param aggregationClusterIdMap contains data about clusters.
     * @param n The number of faces.
     */
    public final Observable<List<GalleryFace>> getFacesForAggregationData(Map<String, Aggregation> aggregationClusterIdMap, int n, List<String> clusterIds, boolean useFetch) {

        // Filtering happens before any hero-image request, so only the clusters that survive
        // filtering are requested.
        Map<String, Aggregation> responseMapWithRequestedFilters = applyRequestedFilters(aggregationClusterIdMap,
                clusterIds, n);

        //Edge case for API
        if (responseMapWithRequestedFilters.isEmpty()) {
            // No hero-image key is built and no store is called when nothing survives filtering.
            return Observable.just(Collections.emptyList());
        }

        // On request, break into individual store calls that can be cached and combined
        return Observable.fromCallable(() -> {

            // Query the hero image store in batches of at most 100 cluster ids
            List<GalleryFace> faces = new ArrayList<>(responseMapWithRequestedFilters.size());
            // Keys are split, in map order, into lists of up to 100. For example, 250 clusters
            // give batches of 100, 100 and 50. Each key also carries the whole filtered map.
            for (List<String> clusterIdsPartition : Iterables.partition(responseMapWithRequestedFilters.keySet(), 100)) {
                HeroImageStoreKey heroImageStoreKey = new HeroImageStoreKey(clusterIdsPartition, responseMapWithRequestedFilters, this.authenticationManager.getAccountId());

                // fetch goes to the network; get may answer from the store's cache.
                Single<List<GalleryFace>> partitionedFaces = useFetch ?
                        clusterHeroImageStore.fetch(heroImageStoreKey) : clusterHeroImageStore.get(heroImageStoreKey);

                // Batches are loaded one after another on the subscribing thread. An error in any
                // batch escapes the callable and fails the Observable, so faces from earlier
                // batches are discarded.
                faces.addAll(partitionedFaces.blockingGet());
            }

            // Order follows the batch order, then the order the store returns within each batch.
            return faces;
        });
    }

    /**
     * Filtering runs before truncation. For example, ids [x, y, z] with n = 2 keep the first two
     * of those ids that appear in the map, in map order.
     */
    public final Map<String, Aggregation> applyRequestedFilters(Map<String, Aggregation> aggregationResult, List<String> clusterIds, int n) {
        return copyFirstNElements(filterByClusterId(aggregationResult, clusterIds), n);
    }

    /**
     * n of 0, or n >= size, returns the same map instance. Otherwise the result is an unmodifiable
     * copy of the first n entries; for example, 5 entries with n = 3 keep the first 3. A negative
     * n yields an empty map, because the loop breaks on its first check.
     */
    public final Map<String, Aggregation> copyFirstNElements(Map<String, Aggregation> map, int n) {
        if ((n == 0) || n >= map.size()) {
            return map;
        }
        Map<String, Aggregation> result = new LinkedHashMap<>();
        int i = 0;
        for (Map.Entry<String, Aggregation> entry : map.entrySet()) {
            if (i >= n)
                break;
            result.put(entry.getKey(), entry.getValue());
            i++;
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * An empty id list returns the same map. Otherwise the result is an order-preserving
     * unmodifiable copy holding only the keys found in clusterIds. Ids missing from the map are
     * ignored, and repeated ids have no extra effect.
     */
    public final Map<String, Aggregation> filterByClusterId(Map<String, Aggregation> map, List<String> clusterIds) {
        if (clusterIds.isEmpty()) {
            return map;
        }
        Map<String, Aggregation> result = new LinkedHashMap<>(map);
        result.keySet().retainAll(clusterIds);
        return Collections.unmodifiableMap(result);
    }
}
