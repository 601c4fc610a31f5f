/*
 * Receives the stages of a request, from queueing through progress to its end. A blocked request
 * comes with the names of its blockers; a sidelined one comes with an UploadErrorCode, as it will
 * not be tried again.
 */
package com.amazon.mixtape.upload;

import com.amazon.clouddrive.extended.model.NodeExtended;

import java.util.Set;

/**
 * Told how each {@link UploadRequest} goes through the {@link UploadService}.
 */
public interface OnUploadRequestStateChangeListener {
    void onQueued(UploadRequest request);

    void onUploadProgressUpdate(UploadRequest request, long soFar, long total);

    void onUploadCompleted(UploadRequest request, NodeExtended node);

    void onUploadBlocked(UploadRequest request, Set<String> blockers);

    void onUnsuccessfulAttempt(UploadRequest request, Exception ex);

    void onUploadSidelined(UploadRequest request, UploadErrorCode errorCode, Exception ex);
}
