/*
 * Builds and keeps one in-memory cache of location metadata as a list of GalleryLocation, keyed by
 * a string. The constructor builds it once through the two-argument factory, with an expiry taken
 * from remote configuration. The fetcher calls the repository only when its Single is subscribed,
 * and clearStore empties the whole cache.
 */
package com.amazon.gallery.framework.cache;

import com.amazon.gallery.framework.kindle.provider.search.CloudLocationsRepository;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.util.Duration;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationMetadataStoreProvider {

    public final Store<List<GalleryLocation>, String> locationMetadataStore;

    public Store<List<GalleryLocation>, String> getLocationMetadataStore() {
        return locationMetadataStore;
    }

    public LocationMetadataStoreProvider(final CloudLocationsRepository cloudLocationsRepository,
                                         final RemoteConfigurationPrefs remoteConfigurationPrefs) {

        // This calls the two-argument overload that builds the store, not the no-argument getter,
        // which would return the still-unset field.
        this.locationMetadataStore = getLocationMetadataStore(cloudLocationsRepository, remoteConfigurationPrefs);
    }

    public final Store<List<GalleryLocation>, String> getLocationMetadataStore(final CloudLocationsRepository cloudLocationsRepository,
                                                                               final RemoteConfigurationPrefs remoteConfigurationPrefs) {

        // Passed as seconds: a TTL of 120 seconds drops each entry 120 seconds after it was
        // written.
        final Duration cacheTTL = remoteConfigurationPrefs.getLocationStoreCacheTTL();
        final MemoryPolicy memoryPolicy = MemoryPolicy.builder()
                .setExpireAfterWrite(cacheTTL.toSeconds())
                .setExpireAfterTimeUnit(TimeUnit.SECONDS)
                .build();

        return StoreBuilder.<String, List<GalleryLocation>>key()
                .fetcher(new Fetcher<List<GalleryLocation>, String>() {
                    @Override
                    public Single<List<GalleryLocation>> fetch(final String contentNodeId) {
                        // The key is ignored, so every key loads the full location list and caches
                        // that result under its own entry.
                        return Single.fromCallable(cloudLocationsRepository::getAllLocations);
                    }
                })
                .memoryPolicy(memoryPolicy)
                .open();
    }

    public void clearStore() {
        locationMetadataStore.clear();
    }
}
