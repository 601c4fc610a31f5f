/*
 * Base of POST messages: populateRequest points the request at the URI the subclass derives from
 * the endpoint's base URL. When the subclass supplies a JSON body, it is attached as UTF-8 text
 * with a JSON content type.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.net.URI;

/**
 * Base for POST requests: the body is the JSON of {@link #getRequestBody()}.
 */
public abstract class AbstractHttpPostMessage<T> extends AbstractHttpMessage<T> {

    public AbstractHttpPostMessage(HttpFactory httpFactory, RestClient.MetricsEvent metricsEvent) throws InvalidParameterException {
        super(httpFactory.getHttpPostRequest(), metricsEvent);
    }

    @Override
    public void populateRequest(Endpoint endpoint) throws TerminalException {
        // endpoint.path always ends with a slash, so getURI can append a relative path directly.
        request.setURI(getURI(endpoint.path));
        JSONObject body = getRequestBody();
        // A null body leaves the request without an entity; the cast needs the factory's request
        // to be an HttpPost.
        if (body != null) {
            StringEntity entity = new StringEntity(body.toString(), "UTF-8");
            entity.setContentType("application/json");
            ((HttpPost) request).setEntity(entity);
        }
    }

    protected abstract JSONObject getRequestBody() throws TerminalException;

    /**
     * Receives the endpoint's base URL.
     */
    protected abstract URI getURI(String urlPath);
}
