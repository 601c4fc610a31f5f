package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPagedHttpPostMessage<T> extends AbstractHttpPostMessage<T> {

    /**
     * Whether the last page was received.
     */
    private boolean lastPageReceived = false;
    // Page size dictates the number of items returned in a response page.
    private int pageSize = 500;
    /**
     * Stays null until a response carries a token, so the first request has no startToken.
     */
    protected String nextToken;

    /**
     * Construct the post message with service end point and request type.
     */
    public AbstractPagedHttpPostMessage(HttpFactory httpFactory, RestClient.MetricsEvent metricsEvent) throws InvalidParameterException {
        super(httpFactory, metricsEvent);
    }

    @Override
    public final boolean hasMore() {
        return !lastPageReceived;
    }

    /**
     * Once a null nextToken is seen, hasMore stays false; the old nextToken is kept but is no
     * longer used.
     */
    @Override
    public final T buildResponse(JSONObject response) throws TerminalException {
        if (response.isNull("nextToken")) {
            lastPageReceived = true;
        } else {
            nextToken = response.optString("nextToken");
        }
        return buildPageResponse(response);
    }

    /**
     * Populates the request body json object with the appropriate paging parameters.
     * @return populated request body json object.
     * @throws TerminalException
     */
    @Override
    protected JSONObject getRequestBody() throws TerminalException {
        JSONObject postData = new JSONObject();
        try {
            // put in the desired page size here so that we control what page size to ask for
            // initial page will not have a start token
            postData.put("maxItems", String.valueOf(pageSize));
            // if a next token was produced by the response, populate the post data with it
            if (nextToken != null) {
                postData.put("startToken", nextToken);
            }
        } catch (JSONException e) {
            throw new TerminalException(e);
        }
        return postData;
    }

    protected abstract T buildPageResponse(JSONObject pageJSON) throws TerminalException;
}
