/*
 * Clears cached data: Glide's disk and memory image caches, plus three metadata stores reached
 * through their providers. The two methods are independent, and Cleaner builds an instance and
 * calls cleanupGlide and then cleanupStore.
 */
package com.amazon.gallery.thor.cleanup;

import android.content.Context;
import android.os.Handler;

import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.bumptech.glide.Glide;

public class CacheCleanup {
    public final Context context;
    public final AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    public final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    public final LocationMetadataStoreProvider locationMetadataStoreProvider;

    public CacheCleanup(final Context context,
                        final AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                        final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                        final LocationMetadataStoreProvider locationMetadataStoreProvider) {
        this.context = context;
        this.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
        this.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
        this.locationMetadataStoreProvider = locationMetadataStoreProvider;
    }

    /**
     * Must be called off the main thread because of the disk-cache clear; the memory clear is only
     * posted, so it may finish after this method returns.
     */
    public void cleanupGlide() {
        // Glide's disk cache has to be cleared on a background thread.
        Glide.get(context).clearDiskCache();

        // Glide's memory cache has to be cleared on the main thread.
        final Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(() -> Glide.get(context).clearMemory());
    }

    /**
     * Stores are cleared in this order, and an exception from one stops the rest because nothing
     * here catches it.
     */
    public void cleanupStore() {
        aggregationMetadataStoreProvider.clearStore();
        heroImageMetadataStoreProvider.clearStore();
        locationMetadataStoreProvider.clearStore();
    }
}
