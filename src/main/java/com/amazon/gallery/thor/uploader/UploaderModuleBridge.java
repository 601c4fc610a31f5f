/*
 * Acts as the UploadManagerProvider and account listener by wrapping one
 * GalleryUploadStatusTracker. Each getUploadProgressBundle call builds a new bundle that uses that
 * tracker as both cache and publisher. init and both account callbacks do nothing, and the queue
 * provider helper is only null-checked, not kept.
 */
package com.amazon.gallery.thor.uploader;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadQueueProviderHelper;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatusTracker;

public class UploaderModuleBridge implements UploadManagerProvider, AccountChangeListener {

    public final GalleryUploadStatusTracker galleryUploadStatusTracker;

    public UploaderModuleBridge(final GalleryUploadStatusTracker galleryUploadStatusTracker,
                                final GalleryUploadQueueProviderHelper galleryUploadQueueProviderHelper) {
        if (galleryUploadStatusTracker == null) {
            throw new IllegalArgumentException("galleryUploadStatusTracker is null");
        }

        if (galleryUploadQueueProviderHelper == null) {
            throw new IllegalArgumentException("galleryUploadQueueProviderHelper is null");
        }

        // Only the status tracker is retained, and it is the sole source for every bundle this
        // object hands out.
        this.galleryUploadStatusTracker = galleryUploadStatusTracker;
    }

    public void init() {
    }

    @Override
    public void onAccountDeregistered() {
    }

    @Override
    public void onAccountRegistered() {
    }

    @Override
    public UploadProgressBundle getUploadProgressBundle() {
        // A new bundle is created per call, but every one wraps the same tracker, so cache and
        // publisher queries all reach one object.
        return new UploadProgressBundle(galleryUploadStatusTracker, galleryUploadStatusTracker);
    }

}
