package com.amazon.gallery.framework.network.uploadservice;

/**
 * The main reason uploads stopped failing or waiting, as shown on the upload banners.
 */
public enum UploadError {
    NO_ERROR,
    NO_SPACE,
    NO_ACTIVE_SUBSCRIPTION,
    VIDEO_WAITING_FOR_WIFI,
    MAX_RETRY_LIMIT_REACHED
}
