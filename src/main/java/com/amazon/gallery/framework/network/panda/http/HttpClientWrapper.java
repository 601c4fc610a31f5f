package com.amazon.gallery.framework.network.panda.http;

import lombok.AllArgsConstructor;
import lombok.Data;
import okhttp3.OkHttpClient;

/**
 * A basic data class that bundles an {@link OkHttpClient} to its associated {@link RetryPolicy}.
 */
@AllArgsConstructor
@Data
public class HttpClientWrapper
{
    /**
     * The actual OkHttpClient executing the request.
     */
    public final OkHttpClient client;

    /**
     * The retry policy to attach to some requests; may be null.
     */
    public final RetryPolicy retryPolicy;

    /**
     * Whether the parameter has the same maximum retries and backoff strategy as this
     * HttpClientWrapper's retry policy.
     *
     * @param httpPolicy The candidate HTTP policy to check
     * @return True if matches, else false.
     */
    public boolean retryPolicyMatches(RetryPolicy httpPolicy)
    {
        // Backoff strategies are compared by reference, not equals, so two equal
        // LinearBackoffStrategy instances do not match. A null policy on either side never
        // matches.
        return this.retryPolicy != null &&
                httpPolicy != null &&
                this.retryPolicy.getMaxRetriesAllowed() == httpPolicy.getMaxRetriesAllowed() &&
                this.retryPolicy.getBackoffStrategy() == httpPolicy.getBackoffStrategy();
    }
}
