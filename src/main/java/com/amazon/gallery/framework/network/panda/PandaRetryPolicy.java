/*
 * Decides whether a failed profile request is tried again. It allows at most three retries with a
 * linear backoff, and only for retryable HTTP statuses or I/O failures.
 */
package com.amazon.gallery.framework.network.panda;

import com.amazon.gallery.framework.network.panda.http.BackoffStrategy;
import com.amazon.gallery.framework.network.panda.http.HttpStatus;
import com.amazon.gallery.framework.network.panda.http.LinearBackoffStrategy;
import com.amazon.gallery.framework.network.panda.http.RetryContext;
import com.amazon.gallery.framework.network.panda.http.RetryPolicy;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Response;

public class PandaRetryPolicy implements RetryPolicy {
    /**
     * A single instance is shared by every policy, and LinearBackoffStrategy interprets the step
     * of 100.
     */
    public static final BackoffStrategy BACKOFF_STRATEGY = new LinearBackoffStrategy(100L);

    @Override
    public BackoffStrategy getBackoffStrategy() {
        return BACKOFF_STRATEGY;
    }

    @Override
    public int getMaxRetriesAllowed() {
        return 3;
    }

    /**
     * Reads the retry count first, then the response, then the exception. ConnectException is
     * itself an IOException, so any IOException qualifies, and a context with neither a response
     * nor an exception is not retried.
     */
    @Override
    public boolean shouldRetry(RetryContext retryContext) {
        // Matches getMaxRetriesAllowed; after zero, one or two retries the checks below decide.
        if (retryContext.getNumberOfRetriesAttempted() >= 3) {
            return false;
        }
        // Retry if received server response is retry-able status code
        if (retryContext.getResponse() != null) {
            Response response = retryContext.getResponse();
            // When a response is present it alone decides, so a successful reply, or an error code
            // HttpStatus does not treat as retryable, ends the retries.
            return !response.isSuccessful() && HttpStatus.isRetryableStatusCode(response.code());
        }
        // Retry if got ConnectException/IOException exceptions
        return retryContext.getException() != null &&
                (retryContext.getException() instanceof ConnectException || retryContext.getException() instanceof IOException);
    }
}
