package com.amazon.gallery.thor.uploader;

import com.amazon.gallery.framework.network.uploadservice.UploadProgressPublisher;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueCache;

/**
 * Where the upload progress is read: the publisher of progress events and the cache of the
 * upload queue's states.
 */
public class UploadProgressBundle {
    private final UploadProgressPublisher publisher;
    private final UploadQueueCache cache;

    public UploadProgressBundle(final UploadProgressPublisher publisher, final UploadQueueCache cache) {
        this.publisher = publisher;
        this.cache = cache;
    }

    public UploadProgressPublisher getPublisher() {
        return publisher;
    }

    public UploadQueueCache getCache() {
        return cache;
    }

}
