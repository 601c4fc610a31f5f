package com.amazon.gallery.framework.network.panda.http;

import lombok.AllArgsConstructor;
import lombok.Data;
import okhttp3.Response;

/**
 * Container that describes the current state of a retry policy
 * such as the previous result and the number of attempts taken so far.
 */
@Data
@AllArgsConstructor
public class RetryContext
{
    /**
     * Counts retries, not attempts; the interceptor raises it only when the policy asks to retry.
     */
    public int numberOfRetriesAttempted;
    public Exception exception;
    public Response response;
}
