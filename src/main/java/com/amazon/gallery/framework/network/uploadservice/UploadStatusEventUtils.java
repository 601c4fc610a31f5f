package com.amazon.gallery.framework.network.uploadservice;

/**
 * How a finished batch of uploads ended, as told by {@link FinalUploadStatus#getUploadsCompletedType()}.
 */
public final class UploadStatusEventUtils {

    public static final int UPLOAD_TYPE_SUCCESS = 0;
    public static final int UPLOAD_TYPE_OVER_QUOTA = 1;
    public static final int UPLOAD_TYPE_CANCELLED = 2;
    public static final int UPLOAD_TYPE_FAILED = 3;

    private UploadStatusEventUtils() {
    }
}
