/*
 * Answers upload-state and queue-status queries and keeps no state beyond the provider. Each call
 * fetches a fresh UploadProgressBundle from the injected provider. Per-file state comes from the
 * bundle's cache, and queue status from its publisher.
 */
package com.amazon.gallery.thor.uploader;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadProgressPublisher;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueCache;
import com.amazon.mixtape.upload.UploadRequest;

import javax.inject.Provider;

public class UploadStatusTracker implements UploadProgressPublisher, UploadQueueCache {

    public final Provider<UploadManagerProvider> uploadManagerProvider;

    /**
     * A null provider is rejected here. get() is only called when a query runs, not during
     * construction.
     */
    public UploadStatusTracker(final Provider<UploadManagerProvider> uploadManagerProvider) {
        if (uploadManagerProvider == null) {
            throw new IllegalArgumentException("uploadManagerProvider is null");
        }

        this.uploadManagerProvider = uploadManagerProvider;
    }

    /**
     * A new bundle is fetched on every call, so results follow whatever the manager provider
     * currently returns.
     */
    public final UploadProgressBundle getUploadProgressBundle() {
        return uploadManagerProvider.get().getUploadProgressBundle();
    }

    @Override
    public UploadRequest.State getUploadStateForFile(final String nodeId) {
        return getUploadProgressBundle().getCache().getUploadStateForFile(nodeId);
    }

    @Override
    public FinalUploadStatus getCurrentUploadQueueStatus() {
        return getUploadProgressBundle().getPublisher().getCurrentUploadQueueStatus();
    }

}
