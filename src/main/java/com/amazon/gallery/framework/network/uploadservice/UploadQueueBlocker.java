package com.amazon.gallery.framework.network.uploadservice;

/**
 * What keeps the upload queue from running.
 */
public enum UploadQueueBlocker {
    NO_BLOCKER,
    USER_PAUSED_QUEUE,
    WAITING_FOR_WIFI,
    NO_NETWORK
}
