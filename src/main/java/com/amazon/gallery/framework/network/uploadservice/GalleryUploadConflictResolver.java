package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.mixtape.upload.UploadConflictResolver;

/**
 * The gallery's hook for uploads that meet a cloud node of the same name. The upload service's
 * {@link UploadConflictResolver} asks nothing of it yet, so the uploader's own handling stays.
 */
public class GalleryUploadConflictResolver extends UploadConflictResolver {

    private final ComponentProfiler componentProfiler;
    private final GalleryUploadMetricsTracker galleryUploadMetricsTracker;
    private final MediaItemDao mediaItemDao;

    public GalleryUploadConflictResolver(Profiler profiler, GalleryUploadMetricsTracker galleryUploadMetricsTracker,
                                         MediaItemDao mediaItemDao) {
        this.componentProfiler = new ComponentProfiler(profiler, GalleryUploadConflictResolver.class);
        this.galleryUploadMetricsTracker = galleryUploadMetricsTracker;
        this.mediaItemDao = mediaItemDao;
    }
}
