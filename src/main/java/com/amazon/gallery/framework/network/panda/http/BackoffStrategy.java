package com.amazon.gallery.framework.network.panda.http;

/**
 * Algorithm for after a failure, how long a caller
 * should wait before the next call is initialized.
 */
public interface BackoffStrategy
{
    /**
     * Computes the time until the next execution.
     * This duration can be in units of (typically) milliseconds.
     *
     * @param context Metadata from the current attempt.
     * @return The number of milliseconds that should be waited before the next execution.
     */
    Long computeDelayBeforeNextRetry(RetryContext context);
}
