/*
 * Builds and keeps one in-memory cache of the hero faces for a set of face clusters, keyed by
 * HeroImageStoreKey. Entries expire a remote-configured time after they are written. On a miss,
 * the fetcher hands the key's cluster ids and aggregation map to the repository, and it calls the
 * repository only when the returned Single is subscribed. clearStore empties the whole cache.
 */
package com.amazon.gallery.framework.cache;

import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.util.Duration;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HeroImageMetadataStoreProvider {

    public final Store<List<GalleryFace>, HeroImageStoreKey> clusterHeroImageStore;

    public Store<List<GalleryFace>, HeroImageStoreKey> getClusterHeroImageStore() {
        return clusterHeroImageStore;
    }

    public HeroImageMetadataStoreProvider(final CloudFacesRepository cloudFacesRepository,
                                          final Store faceAggregationStore,
                                          final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        clusterHeroImageStore = createClusterHeroImageStore(cloudFacesRepository, faceAggregationStore, remoteConfigurationPrefs);
    }

    public void clearStore() {
        clusterHeroImageStore.clear();
    }

    public final Store<List<GalleryFace>, HeroImageStoreKey> createClusterHeroImageStore(final CloudFacesRepository cloudFacesRepository,
                                                                                         final Store faceAggregationStore,
                                                                                         final RemoteConfigurationPrefs remoteConfigurationPrefs) {

        // Converted to seconds for the policy: a 600-second TTL drops each entry 600 seconds after
        // it was written.
        final Duration cacheTTL = remoteConfigurationPrefs.getHeroImageStoreCacheTTL();
        final MemoryPolicy memoryPolicy = MemoryPolicy.builder()
                .setExpireAfterWrite(cacheTTL.toSeconds())
                .setExpireAfterTimeUnit(TimeUnit.SECONDS)
                .build();

        // Lookups match keys by equals and hashCode, which ignore the aggregation map. Two keys
        // with the same cluster ids and account therefore share one entry, and the map used is the
        // one from whichever key caused the fetch.
        return StoreBuilder.<HeroImageStoreKey, List<GalleryFace>>key()
                .fetcher(new Fetcher<List<GalleryFace>, HeroImageStoreKey>() {
                    @Override
                    public Single<List<GalleryFace>> fetch(final HeroImageStoreKey key) {
                        // The account id is not passed to the repository; a repository exception
                        // reaches the subscriber as an error.
                        return Single.fromCallable(() -> cloudFacesRepository.getHeroFaceForClusterIds(key.getClusterIds(), key.getFaceAggregationData()));
                    }
                })
                .memoryPolicy(memoryPolicy)
                .open();
    }
}
