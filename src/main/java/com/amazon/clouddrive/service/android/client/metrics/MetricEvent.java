/*
 * Immutable record of one service operation: its name and time in milliseconds are public, while
 * the retry count and the CloudDriveException passed in stay private.
 */
package com.amazon.clouddrive.service.android.client.metrics;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;

public final class MetricEvent {
    public final String mOperationName;
    public final long mTimeInMillis;

    private final int mRetryCount;
    private final CloudDriveException mException;

    public MetricEvent(String operationName, long timeInMillis, int retryCount, CloudDriveException exception) {
        this.mOperationName = operationName;
        this.mTimeInMillis = timeInMillis;
        this.mRetryCount = retryCount;
        this.mException = exception;
    }
}
