package com.amazon.gallery.framework.network.panda.http;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.panda.thread.ThreadApi;

import java.io.IOException;

import lombok.SneakyThrows;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Encapsulates the retry policy behavior around the execution of an HTTP call.
 */
public class HttpRetryInterceptor implements Interceptor
{
    public final RetryPolicy retryPolicy;
    public final ThreadApi threadApi;
    public final Logger logger;
    public final BackoffStrategy backoffStrategy;
    public final int maxRetriesAllowed;

    public HttpRetryInterceptor(RetryPolicy retryPolicy, ThreadApi threadApi, Logger logger)
    {
        this.retryPolicy = retryPolicy;
        this.threadApi = threadApi;
        this.logger = logger;
        this.backoffStrategy = retryPolicy.getBackoffStrategy();
        this.maxRetriesAllowed = retryPolicy.getMaxRetriesAllowed();
    }

    /**
     * In the event the HTTP request fails, retries the operation after a predefined delay and until
     * some maximum number of retries has been exceeded.
     *
     * @param chain An OkHttp interceptor chain.
     * @return The HTTP response or exception
     * @throws IOException                   Typically a connection or read error with the host
     * @throws MaxRetriesExceededException   In the event of a failure to gain a successful response
     *                                       after exhausting all retry attempts.
     */
    @Override
    @SneakyThrows
    public Response intercept(Chain chain) throws IOException
    {
        Response response = null;
        Exception throwable = null;
        // Starts at zero retries with no response or exception, so the first backoff sees a count
        // of zero.
        RetryContext retryContext = new RetryContext(0, null, null);

        do
        {
            try
            {
                logger.i("HttpRetryInterceptor",
                        "Attempt " + retryContext.getNumberOfRetriesAttempted() + " of " +
                                maxRetriesAllowed);

                // The delay is computed before every attempt, including the first; with a linear
                // strategy the first delay is 0 ms.
                long msToSleep = this.backoffStrategy.computeDelayBeforeNextRetry(retryContext);
                logger.d("HttpRetryInterceptor",
                        "Waiting " + msToSleep + " milliseconds before next invocation");

                if (msToSleep > 0)
                {
                    threadApi.sleep(msToSleep);
                }

                // Any exception from the chain, not only IOException, is caught below and fed to
                // the policy.
                if (response != null && response.body() != null)
                {
                    response.body().close();
                }

                response = chain.proceed(chain.request());
                // Clears the previous attempt's error so the context reflects only the latest
                // attempt.
                throwable = null;
            }
            catch (Exception e)
            {
                logger.e("HttpRetryInterceptor", "Failed to execute retryable function", e);
                throwable = e;
            }

            // If this attempt threw, response still holds the previous attempt's value, so the
            // context can carry both.
            retryContext.setResponse(response);
            retryContext.setException(throwable);

            if (retryPolicy.shouldRetry(retryContext))
            {
                retryContext.setNumberOfRetriesAttempted(retryContext.getNumberOfRetriesAttempted() + 1);

                // With max 3, a policy that always retries makes attempts at counts 0, 1 and 2,
                // then stops with the count at 3.
                if (retryContext.getNumberOfRetriesAttempted() < maxRetriesAllowed)
                {
                    continue;
                }
            }

            // Reached when the policy declines or the retry budget is spent.
            return evaluateContext(retryContext);
        }
        while (true);
    }

    /**
     * Resolves a context to a result or exception.
     *
     * @return The response or exception resulting from the last attempt.
     */
    public final Response evaluateContext(RetryContext ctx) throws Exception
    {
        Exception exception = ctx.getException();
        Response response = ctx.getResponse();

        // Checked before the exception or response, so a spent budget always wins, even over a
        // successful response.
        if (ctx.getNumberOfRetriesAttempted() >= retryPolicy.getMaxRetriesAllowed())
        {
            if (response != null && response.body() != null)
            {
                response.body().close();
            }

            // The last exception, possibly null, becomes the inner exception.
            throw new MaxRetriesExceededException(ctx.getNumberOfRetriesAttempted(),
                    retryPolicy.getMaxRetriesAllowed(),
                    ctx.getException());
        }
        else if (exception != null)
        {
            throw exception;
        }
        else if (response != null)
        {
            return response;
        }
        else
        {
            throw new IllegalStateException("Retryable call ended without a response or exception");
        }
    }
}
