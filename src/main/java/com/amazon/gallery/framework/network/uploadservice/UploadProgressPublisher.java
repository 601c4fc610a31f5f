package com.amazon.gallery.framework.network.uploadservice;

/**
 * Publishes how the uploads go.
 */
public interface UploadProgressPublisher {

    /**
     * @return the status of the upload queues as a whole, or null when none is known yet
     */
    FinalUploadStatus getCurrentUploadQueueStatus();
}
