/*
 * Keeps the start time of an upload and the last byte count reported to it, from which it computes
 * a mean rate. onProgress is final: it stores the count before passing the call on to the
 * subclass. markUploadStart must be called when the upload begins; before that the rate is 0.
 */
package com.amazon.mixtape.upload;

import com.amazon.clouddrive.handlers.ProgressListener;

/**
 * A {@link ProgressListener} that also measures the mean transfer rate since {@link #markUploadStart()}.
 */
public abstract class MeasuredProgressListener implements ProgressListener {
    private long mStartMillis = -1;
    private long mBytes;

    public void markUploadStart() {
        mStartMillis = System.currentTimeMillis();
        mBytes = 0;
    }

    @Override
    public final void onProgress(long current, long total) {
        mBytes = current;
        onMeasuredProgress(current, total);
    }

    protected abstract void onMeasuredProgress(long current, long total);

    public double getMeanBytesPerMillis() {
        if (mStartMillis < 0) {
            return 0;
        }
        // The elapsed time is held at 1 ms or more to avoid dividing by zero; 5000 bytes after
        // 2000 ms gives 2.5.
        final long elapsed = Math.max(1, System.currentTimeMillis() - mStartMillis);
        return (double) mBytes / elapsed;
    }
}
