package com.amazon.gallery.framework.gallery.widget;

/**
 * Shows the upload state of one cover's item on its uploading badge: waiting, uploading with its
 * progress, uploaded, and back to nothing.
 */
public interface UploadingBadgeHelper {
    boolean isRunning();

    void setupUploadingBadge();

    void setupWaitingForUploadBadge();

    void setupUploadedBadge();

    void onIntermediateUploadStatusEvent(int progress);

    void onUploadCompletedFileEvent();

    void onUploadRequestFilesEvent();

    void resetUploadingBadge();

    boolean supportAnimation();
}
