/*
 * Builds and keeps one in-memory cache of face aggregation metadata, a map from string to
 * Aggregation. The constructor builds it once with an expiry taken from remote configuration. The
 * fetcher calls the repository only when its Single is subscribed, and clearStore empties the
 * cache so later reads fetch again.
 */
package com.amazon.gallery.framework.cache;

import com.amazon.clouddrive.extended.model.Aggregation;
import com.amazon.gallery.framework.kindle.provider.search.CloudFacesRepository;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.util.Duration;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AggregationMetadataStoreProvider {

    public final Store<Map<String, Aggregation>, String> aggregationStore;
    public Store<Map<String, Aggregation>, String> getAggregationStore() {
        return aggregationStore;
    }

    public AggregationMetadataStoreProvider(final CloudFacesRepository cloudFacesRepository,
                                            final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        // The factory is final, so a subclass cannot override it and the constructor always runs
        // this version.
        aggregationStore = createAggregationMetadataStore(cloudFacesRepository, remoteConfigurationPrefs);
    }

    public void clearStore() {
        aggregationStore.clear();
    }

    public final Store<Map<String, Aggregation>, String> createAggregationMetadataStore(final CloudFacesRepository cloudFacesRepository,
                                                                                        final RemoteConfigurationPrefs remoteConfigurationPrefs) {
        // The TTL goes in as seconds: a value of 300 drops each entry 300 seconds after it was
        // written, even if it was read in between.
        final Duration cacheTTL = remoteConfigurationPrefs.getAggregationStoreCacheTTL();
        final MemoryPolicy memoryPolicy = MemoryPolicy.builder()
                .setExpireAfterWrite(cacheTTL.toSeconds())
                .setExpireAfterTimeUnit(TimeUnit.SECONDS)
                .build();

        return StoreBuilder.<String, Map<String, Aggregation>>key()
                .fetcher(new Fetcher<Map<String, Aggregation>, String>() {
                    @Override
                    public Single<Map<String, Aggregation>> fetch(String accountId) {
                        // The key is not passed on, so every key loads the same full set of
                        // aggregations and caches it under its own entry; an exception from the
                        // repository reaches the subscriber as an error.
                        return Single.fromCallable(cloudFacesRepository::getAllFaceAggregations);
                    }
                })
                .memoryPolicy(memoryPolicy)
                .open();
    }
}
