package com.amazon.mixtape.upload;

/**
 * How many bytes of one request were sent so far, of how many.
 */
public class UploadProgress {
    private long mProgress;
    private final long mTotal;

    public UploadProgress(long progress, long total) {
        mProgress = progress;
        mTotal = total;
    }

    public void setProgress(long progress) {
        mProgress = progress;
    }
}
