package com.amazon.gallery.framework.network.panda.http;

/**
 * Linear backoff strategy that results in a retry policy
 * waiting between greater amounts of time between each
 * retry attempt. This is the most basic backoff strategy.
 */
public class LinearBackoffStrategy implements BackoffStrategy
{
    public final long backoffInMilliseconds;

    public LinearBackoffStrategy(long backoffInMilliseconds)
    {
        this.backoffInMilliseconds = backoffInMilliseconds;
    }

    /**
     * Computes the time that should transpire before the next retry attempt
     * as <code>retryContext.getNumberOfRetriesAttempted() * Math.max(backoffInMilliseconds, 1)</code>
     *
     * @param retryContext The current state of the retry policy.
     * @return The delay between intervals in units of milliseconds.
     */
    @Override
    public Long computeDelayBeforeNextRetry(RetryContext retryContext)
    {
        // Retry count times the base, with the base clamped to at least 1 ms; base 200 gives 0,
        // 200, 400 ms. A zero or negative base acts as 1 ms.
        return retryContext.getNumberOfRetriesAttempted() * Math.max(backoffInMilliseconds, 1L);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof LinearBackoffStrategy))
        {
            return false;
        }

        // Equality uses only the base delay, matching hashCode below.
        return backoffInMilliseconds == ((LinearBackoffStrategy)obj).backoffInMilliseconds;
    }

    @Override
    public int hashCode()
    {
        // Hashes the boxed long so it stays consistent with equals.
        return Long.valueOf(backoffInMilliseconds).hashCode();
    }
}
