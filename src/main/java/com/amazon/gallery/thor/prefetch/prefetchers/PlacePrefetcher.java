/*
 * Warms Places clusters by requesting all items from LocationRepository with DataRefreshType.NONE
 * on the io scheduler. Only the cluster count is used: it is logged as a customer event and
 * Success is tracked. On error the exception is logged, and Error plus an ErrorCause_ event named
 * after the exception's simple class name are tracked.
 */
package com.amazon.gallery.thor.prefetch.prefetchers;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.LocationRepository;
import com.amazon.gallery.thor.prefetch.Prefetcher;

import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Performs prefetch of Places clusters.
 */
public class PlacePrefetcher implements Prefetcher {
    /**
     * Fully qualified class name, so log and profiler entries include the package.
     */
    public final static String TAG = PlacePrefetcher.class.getName();

    public final LocationRepository locationRepository;
    public final ComponentProfiler profiler;
    public final Logger logger;

    public PlacePrefetcher(LocationRepository locationRepository, Profiler profilerParent, Logger logger) {
        this.locationRepository = locationRepository;
        this.profiler = new ComponentProfiler(profilerParent, TAG);
        this.logger = logger;
    }

    @Override
    public void fetch() {
        // No observeOn, so success and error callbacks run on the io thread; fetch returns before
        // the request finishes.
        locationRepository.getAllItems(DataRefreshType.NONE)
                .subscribeOn(Schedulers.io())
                .subscribe(clusters -> {
                    // Locale.US fixes number formatting regardless of the device locale.
                    logger.logCustomerEvent(String.format(Locale.US,
                            "Fetched %d clusters", clusters.size()));
                    profiler.trackEvent("Success");
                }, e -> {
                    logger.e(TAG, "Exception while prefetching Places.", e);
                    profiler.trackEvent("Error");
                    profiler.trackEvent("ErrorCause_" + e.getClass().getSimpleName());
                });
    }
}
