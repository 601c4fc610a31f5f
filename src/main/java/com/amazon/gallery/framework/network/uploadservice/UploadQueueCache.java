package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.mixtape.upload.UploadRequest;

/**
 * The upload states of the files in the upload queues.
 */
public interface UploadQueueCache {

    /**
     * @return the state of the file's upload request, or null when it is in no queue
     */
    UploadRequest.State getUploadStateForFile(String path);
}
