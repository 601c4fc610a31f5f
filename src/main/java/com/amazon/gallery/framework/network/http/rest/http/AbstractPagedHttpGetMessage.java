/*
 * Base class for paged GET requests that send a page size and a continuation token as parameters.
 * After each response, buildResponse either sets the returned nextToken as the startToken
 * parameter for the next request or marks the last page, which makes hasMore return false.
 * Subclasses only turn each page's JSON into a result.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import org.json.JSONObject;

/**
 * {@link AbstractPagedHttpGetMessage} provides implmentation for HTTP GET - paged message.
 */
public abstract class AbstractPagedHttpGetMessage<T> extends AbstractHttpGetMessage<T> {

    /**
     * Whether the last page was received.
     */
    private boolean lastPageReceived = false;

    public AbstractPagedHttpGetMessage(HttpFactory httpFactory, RestClient.MetricsEvent metricsEvent, int pageSize) throws InvalidParameterException {
        super(httpFactory, metricsEvent);

        // A page size of -1 indicates we don't want to use paging.
        if (pageSize != -1) {
            setParam("maxItems", String.valueOf(pageSize));
        }
    }

    @Override
    public final boolean hasMore() {
        return !lastPageReceived;
    }

    @Override
    public final T buildResponse(JSONObject response) throws TerminalException {
        // A missing or JSON-null nextToken ends paging.
        if (response.isNull("nextToken")) {
            lastPageReceived = true;
        } else {
            setParam("startToken", response.optString("nextToken"));
        }

        return buildPageResponse(response);
    }

    protected abstract T buildPageResponse(JSONObject pageJSON) throws TerminalException;
}
