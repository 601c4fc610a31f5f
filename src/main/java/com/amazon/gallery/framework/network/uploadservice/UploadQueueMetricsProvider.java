/*
 * For the signed-in account, counts the requests waiting in each QueueType and reports every count
 * as its own profiler event. recordUploadQueueMetrics does nothing when there is no active
 * account. Otherwise it queries the gallery upload manager once per queue. The upload manager
 * provider and the TAG-based logger are the other collaborators; only the gallery upload manager
 * is queried.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.uploader.UploadManagerProvider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Records how many uploads wait in each upload queue of the signed-in account.
 */
public class UploadQueueMetricsProvider {
    private static final String TAG = UploadQueueMetricsProvider.class.getSimpleName();
    /**
     * The event name is this prefix followed by the enum constant's name.
     */
    private static final String QUEUE_SIZE_METRIC_PREFIX = "UploadQueueSize_";

    private final ComponentProfiler componentProfiler;
    private final Provider<UploadManagerProvider> uploadManagerProvider;
    private final AuthenticationManager authenticationManager;
    private final Provider<GalleryUploadManager> galleryUploadManagerProvider;
    private final Logger logger;

    public UploadQueueMetricsProvider(ComponentProfiler componentProfiler,
                                      Provider<UploadManagerProvider> uploadManagerProvider,
                                      AuthenticationManager authenticationManager,
                                      Provider<GalleryUploadManager> galleryUploadManagerProvider, Logger logger) {
        this.componentProfiler = componentProfiler;
        this.uploadManagerProvider = uploadManagerProvider;
        this.authenticationManager = authenticationManager;
        this.galleryUploadManagerProvider = galleryUploadManagerProvider;
        this.logger = logger;
    }

    public void recordUploadQueueMetrics() {
        // Without an active account no queue is queried and no event is recorded.
        if (!authenticationManager.hasActiveAccount()) {
            return;
        }
        final GalleryUploadManager uploadManager = galleryUploadManagerProvider.get();
        for (QueueType queue : QueueType.values()) {
            // Each query passes a one-element set, so every queue gets a separate count, and an
            // empty queue is still reported as 0.
            final int size = uploadManager.getQueuedRequests(Collections.singleton(queue)).size();
            // The cast chooses the trackEvent overload whose second parameter is a Map, with the
            // size as the value. A queue constant named X yields the event "UploadQueueSize_X".
            componentProfiler.trackEvent(QUEUE_SIZE_METRIC_PREFIX + queue.name(), (Map<String, String>) null, size);
            logger.d(TAG, queue + " holds " + size + " uploads");
        }
    }
}
