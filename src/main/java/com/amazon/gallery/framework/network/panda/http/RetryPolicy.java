package com.amazon.gallery.framework.network.panda.http;

/**
 * A conditional for determining whether the retry loop should continue. This can
 * be anything from a simple continuer for N iterations to checking the HTTP response.
 */
public interface RetryPolicy
{
    /**
     * Returns whether the next invocation of Response from an HTTP client call
     * should try again.
     *
     * @param context The current state of the retry policy.
     * @return True if the retry wrapper function should call the next iteration, else false to break.
     */
    boolean shouldRetry(RetryContext context);

    /**
     * @return The maximum number of attempts to retry after this method returns false.
     */
    int getMaxRetriesAllowed();

    /**
     * @return An algorithm for how long of a delay the next retry attempt should take after
     * a failure.
     */
    BackoffStrategy getBackoffStrategy();
}
