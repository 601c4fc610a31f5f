/*
 * Implements the publisher, queue-cache and account-listener interfaces with no working behaviour.
 * The constructor only null-checks its two delegates and the data helper. The account callbacks
 * and throttle setter are empty, and both queries return null.
 */
package com.amazon.gallery.thor.uploader;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadProgressPublisher;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueCache;
import com.amazon.mixtape.upload.UploadRequest;

public class UploaderStatusTracker implements UploadProgressPublisher, UploadQueueCache, AccountChangeListener {

    public UploaderStatusTracker(final UploaderProgressPublisher delegateUploadProgressPublisher,
                                 final UploaderQueueCache delegateUploadQueueCache,
                                 final UploaderDataHelper uploaderDataHelper) {
        if (delegateUploadProgressPublisher == null) {
            throw new IllegalArgumentException("delegateUploadProgressPublisher is null");
        }

        if (delegateUploadQueueCache == null) {
            throw new IllegalArgumentException("delegateUploadQueueCache is null");
        }

        if (uploaderDataHelper == null) {
            throw new IllegalArgumentException("uploaderDataHelper is null");
        }

    }

    @Override
    public void onAccountRegistered() {
    }

    @Override
    public void onAccountDeregistered() {
    }

    /**
     * The throttle value is ignored, so any value, including zero or a negative number, has no
     * effect.
     */
    public void setProgressThrottleInMs(final long progressSubmissionThrottleInMs) {
    }

    /**
     * Callers get null for every nodeId, including ids that are null or unknown.
     */
    @Override
    public UploadRequest.State getUploadStateForFile(final String nodeId) {
        return null;
    }

    /**
     * Queue status is always null, so callers receive no FinalUploadStatus from this class.
     */
    @Override
    public FinalUploadStatus getCurrentUploadQueueStatus() {
        return null;
    }

}
