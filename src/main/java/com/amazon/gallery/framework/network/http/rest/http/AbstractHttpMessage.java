package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;

/**
 * One request of the REST API: it fills in its HTTP request for an endpoint, and turns the JSON
 * answer into its result. A paged message answers {@link #hasMore()} until its last page came.
 */
public abstract class AbstractHttpMessage<T> {

    protected final HttpRequestBase request;
    protected final RestClient.MetricsEvent metricsEvent;
    /**
     * Whether the answer may come gzip-compressed.
     */
    protected boolean allowGZIP = true;

    protected AbstractHttpMessage(HttpRequestBase request, RestClient.MetricsEvent metricsEvent) {
        this.request = request;
        this.metricsEvent = metricsEvent;
    }

    public HttpRequestBase getRequest() {
        return request;
    }

    public RestClient.MetricsEvent getMetricsEvent() {
        return metricsEvent;
    }

    public boolean isGZIPAllowed() {
        return allowGZIP;
    }

    /**
     * Sets the request's URI (and body) for the endpoint.
     */
    public abstract void populateRequest(Endpoint endpoint) throws TerminalException;

    public abstract T buildResponse(JSONObject response) throws TerminalException, TransientException;

    public boolean hasMore() {
        return false;
    }
}
