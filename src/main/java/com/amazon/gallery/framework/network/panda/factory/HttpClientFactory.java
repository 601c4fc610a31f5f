package com.amazon.gallery.framework.network.panda.factory;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.panda.http.HttpClientWrapper;
import com.amazon.gallery.framework.network.panda.http.HttpRetryInterceptor;
import com.amazon.gallery.framework.network.panda.http.RetryPolicy;
import com.amazon.gallery.framework.network.panda.thread.ThreadApi;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

/**
 * A central location for managing creation of {@link HttpClientWrapper} objects.
 */

public class HttpClientFactory implements Factory<RetryPolicy, HttpClientWrapper>
{
    public final SocketFactory taggedSocketFactory;
    public final ThreadApi threadApi;
    public final Logger logger;
    public final List<HttpClientWrapper> httpClientWrappers;
    private HttpClientWrapper nullPolicyHttpClientWrapper;

    public HttpClientFactory(SocketFactory taggedSocketFactory, ThreadApi threadApi, Logger logger)
    {
        this.taggedSocketFactory = taggedSocketFactory;
        this.threadApi = threadApi;
        this.logger = logger;
        httpClientWrappers = new ArrayList<>();
    }

    /**
     * Gets or creates a new {@link HttpClientWrapper}
     *
     * @param retryPolicy The retry policy that specifies some behaviors of the HTTP client, such
     *                    as whether it should automatically retry for certain requests.
     *
     * @return An {@link HttpClientWrapper}
     */
    public HttpClientWrapper getOrCreate(RetryPolicy retryPolicy)
    {
        // Stays null when no cached wrapper matches; a null policy reuses its own cached client once
        // it has been built.
        HttpClientWrapper httpClientWrapper = (retryPolicy == null) ? nullPolicyHttpClientWrapper : null;

        // No break, so if several cached wrappers match, the last one in the list wins.
        for (HttpClientWrapper currentHttpClientWrapper : httpClientWrappers)
        {
            if (currentHttpClientWrapper.retryPolicyMatches(retryPolicy))
            {
                httpClientWrapper = currentHttpClientWrapper;
            }
        }

        if (httpClientWrapper == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every client shares the tagged socket factory, so all of its sockets are tagged for
            // TrafficStats.
            builder.socketFactory(this.taggedSocketFactory);

            if (retryPolicy != null)
            {
                // Only non-null policies get the retry interceptor; a null policy yields a plain
                // client.
                builder.addInterceptor(new HttpRetryInterceptor(retryPolicy, this.threadApi, logger));
            }

            OkHttpClient newHttpClient = builder.build();
            httpClientWrapper = new HttpClientWrapper(newHttpClient, retryPolicy);
            // The cache list is not synchronized and only grows; concurrent calls can add
            // duplicate wrappers.
            this.httpClientWrappers.add(httpClientWrapper);
            if (retryPolicy == null)
            {
                nullPolicyHttpClientWrapper = httpClientWrapper;
            }
        }

        return httpClientWrapper;
    }
}
