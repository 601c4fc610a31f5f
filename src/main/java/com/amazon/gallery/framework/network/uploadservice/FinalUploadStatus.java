package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.gallery.thor.uploadbanner.events.UploadBannerEvent;

/**
 * Posted on the global bus when the upload queue stops: how it ended and what, if anything, keeps
 * it from going on.
 */
public class FinalUploadStatus implements UploadBannerEvent {

    /**
     * Which uploads the full cloud storage blocks.
     */
    public static class OutOfStorageErrorDetails {
        public final boolean areOnlyVideosBlocked;

        public OutOfStorageErrorDetails(boolean areOnlyVideosBlocked) {
            this.areOnlyVideosBlocked = areOnlyVideosBlocked;
        }
    }

    public final CommonUploadStatus commonUploadStatus;
    public final UploadError mainUploadError;
    public final UploadQueueBlocker mainQueueBlocker;
    /**
     * Set when the error is about storage, else null.
     */
    public final OutOfStorageErrorDetails outOfStorageErrorDetails;
    /**
     * How many uploads were set aside after failing too often.
     */
    public final int sidelinedCount;

    public FinalUploadStatus(CommonUploadStatus commonUploadStatus, UploadError mainUploadError, UploadQueueBlocker mainQueueBlocker,
                             OutOfStorageErrorDetails outOfStorageErrorDetails, int sidelinedCount) {
        this.commonUploadStatus = commonUploadStatus;
        this.mainUploadError = mainUploadError;
        this.mainQueueBlocker = mainQueueBlocker;
        this.outOfStorageErrorDetails = outOfStorageErrorDetails;
        this.sidelinedCount = sidelinedCount;
    }

    /**
     * @return one of the UPLOAD_TYPE_ values of {@link UploadStatusEventUtils}
     */
    public int getUploadsCompletedType() {
        if (mainQueueBlocker == UploadQueueBlocker.USER_PAUSED_QUEUE) {
            return UploadStatusEventUtils.UPLOAD_TYPE_CANCELLED;
        }
        if (mainUploadError == UploadError.NO_SPACE || mainUploadError == UploadError.NO_ACTIVE_SUBSCRIPTION) {
            return UploadStatusEventUtils.UPLOAD_TYPE_OVER_QUOTA;
        }
        return mainUploadError == UploadError.NO_ERROR ? UploadStatusEventUtils.UPLOAD_TYPE_SUCCESS : UploadStatusEventUtils.UPLOAD_TYPE_FAILED;
    }

    @Override
    public EventType getEventType() {
        return EventType.FinalUploadStatus;
    }
}
