/*
 * Warms People clusters by requesting all items from FacesRepository with DataRefreshType.NONE on
 * the io scheduler. The clusters themselves are not kept here; on success only their count is
 * logged as a customer event and Success is tracked. On error the exception is logged, and Error
 * plus an ErrorCause_ event named after the exception class are tracked.
 */
package com.amazon.gallery.thor.prefetch.prefetchers;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.cache.DataRefreshType;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.thor.prefetch.Prefetcher;

import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Performs prefetch of People clusters.
 */
public class PeoplePrefetcher implements Prefetcher {
    /**
     * Fully qualified class name, so log and profiler entries include the package.
     */
    public final static String TAG = PeoplePrefetcher.class.getName();

    public final FacesRepository facesRepository;
    public final ComponentProfiler profiler;
    public final Logger logger;

    public PeoplePrefetcher(FacesRepository facesRepository, Profiler profilerParent, Logger logger) {
        this.facesRepository = facesRepository;
        this.profiler = new ComponentProfiler(profilerParent, TAG);
        this.logger = logger;
    }

    @Override
    public void fetch() {
        // Without observeOn, both callbacks run on the io thread; the subscription is not held and
        // cannot be cancelled from here.
        facesRepository.getAllItems(DataRefreshType.NONE)
                .subscribeOn(Schedulers.io())
                .subscribe(clusters -> {
                    // Locale.US keeps the number formatting fixed regardless of device locale,
                    // e.g. "Fetched 12 clusters".
                    logger.logCustomerEvent(String.format(Locale.US,
                            "Fetched %d clusters", clusters.size()));
                    profiler.trackEvent("Success");
                }, e -> {
                    logger.e(TAG, "Exception while prefetching People.", e);
                    profiler.trackEvent("Error");
                    profiler.trackEvent("ErrorCause_" + e.getClass().getSimpleName());
                });
    }
}
