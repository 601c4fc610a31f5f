package com.amazon.mixtape.upload;

import java.util.List;

/**
 * How long the uploads of an account wait after failures: the wait doubles with each failure logged since
 * the last success or clearing of the backoff, and counts from the latest failure.
 */
public class BackoffCalculator {
    public static final long BASE_BACKOFF_MILLIS = 5 * 1000L;
    public static final long MAX_BACKOFF_MILLIS = 60 * 60 * 1000L;

    private final NetworkState mNetworkState;
    private final UploadProviderHelper mUploadProviderHelper;

    public BackoffCalculator(NetworkState networkState, UploadProviderHelper uploadProviderHelper) {
        mNetworkState = networkState;
        mUploadProviderHelper = uploadProviderHelper;
    }

    /**
     * @return the milliseconds still to wait, 0 when uploads may go on now. Without a network there is
     * nothing to wait for: the queues are blocked on the network instead.
     */
    public long calculateBackoff(String accountId) {
        if (!mNetworkState.isConnected) {
            return 0;
        }
        final List<Long> failureTimes = mUploadProviderHelper.getFailureTimesSinceLastSuccess(accountId);
        if (failureTimes.isEmpty()) {
            return 0;
        }
        final int shift = Math.min(failureTimes.size() - 1, 30);
        final long backoff = Math.min(BASE_BACKOFF_MILLIS << shift, MAX_BACKOFF_MILLIS);
        final long elapsed = System.currentTimeMillis() - failureTimes.get(0);
        return Math.max(0, backoff - elapsed);
    }
}
