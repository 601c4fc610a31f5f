/*
 * Describes upload progress by asking the upload manager for its progress bundle each time
 * toString runs.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.gallery.thor.uploader.UploadManagerProvider;

import javax.inject.Provider;

/**
 * Upload statistics read from the upload manager when they are asked for.
 */
public class DefaultGalleryUploadStatistics implements GalleryUploadStatistics {

    private final Provider<UploadManagerProvider> uploadManagerProvider;

    public DefaultGalleryUploadStatistics(Provider<UploadManagerProvider> uploadManagerProvider) {
        this.uploadManagerProvider = uploadManagerProvider;
    }

    @Override
    public String toString() {
        // The provider is resolved on every call, so the text reflects the progress at that moment
        // rather than at construction.
        return "uploadProgress=" + uploadManagerProvider.get().getUploadProgressBundle();
    }
}
