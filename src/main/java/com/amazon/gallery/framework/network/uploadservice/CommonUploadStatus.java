/*
 * Holds an immutable snapshot of upload queue counts and byte sizes, deriving the overall
 * percentage from the bytes.
 */
package com.amazon.gallery.framework.network.uploadservice;

import java.util.Map;

/**
 * Progress of the upload queue, as the upload banners show it.
 */
public class CommonUploadStatus {

    public final int numItemsInQueue;
    public final int numUploadedItems;
    /**
     * Derived in the constructor, not passed in.
     */
    public final int progressPercentage;
    public final long queueSizeInBytes;
    public final long uploadedSizeInBytes;
    public final String currentUploadFilePath;
    /**
     * Percent done of each file being uploaded, by local path.
     */
    public final Map<String, Integer> filesUploadProgress;

    public CommonUploadStatus(int numItemsInQueue, int numUploadedItems, long queueSizeInBytes, long uploadedSizeInBytes,
                              String currentUploadFilePath, Map<String, Integer> filesUploadProgress) {
        this.numItemsInQueue = numItemsInQueue;
        this.numUploadedItems = numUploadedItems;
        this.queueSizeInBytes = queueSizeInBytes;
        this.uploadedSizeInBytes = uploadedSizeInBytes;
        // Percent by bytes, not items, rounded down by integer division: 250 of 1000 bytes gives
        // 25. A queue of zero bytes gives 0 instead of dividing by zero.
        this.progressPercentage = queueSizeInBytes > 0 ? (int) (uploadedSizeInBytes * 100 / queueSizeInBytes) : 0;
        this.currentUploadFilePath = currentUploadFilePath;
        this.filesUploadProgress = filesUploadProgress;
    }
}
