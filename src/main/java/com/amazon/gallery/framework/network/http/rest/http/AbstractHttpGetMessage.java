/*
 * Base for GET requests. Subclasses supply the URI for an endpoint path, and populateRequest
 * appends a query string built from the params map and sets the result on the request. Each map
 * value is a String or a String array, an array emits its key once per element, and null values
 * are skipped.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHttpGetMessage<T> extends AbstractHttpMessage<T> {
    private final Map<String, Object> params = new HashMap<String, Object>();

    public AbstractHttpGetMessage(HttpFactory httpFactory, RestClient.MetricsEvent event) throws InvalidParameterException {

        super(httpFactory.getHttpGetRequest(), event);
    }

    /**
     * Sets a query parameter; a null value removes it.
     */
    protected final void setParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Sets a query parameter that is sent once per value.
     */
    protected final void setParams(String key, String... values) {
        params.put(key, values);
    }

    @Override
    public final void populateRequest(Endpoint endpoint) throws TerminalException {

        String query = getQueryParams();
        URI uri = getURI(endpoint.path);

        // getQueryParams returns null when no parameter was added, which leaves the URI unchanged.
        if (query != null) {
            // The query is added to the URI's string form, so a URI that already has a query would
            // get a second question mark.
            uri = URI.create(uri.toString() + query);
        }

        request.setURI(uri);
    }

    private String getQueryParams() throws TerminalException {

        StringBuilder queryParameterString = new StringBuilder();
        queryParameterString.append("?");
        // params is a HashMap, so the order of the parameters in the query is unspecified.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                if (entry.getValue() != null) {

                    if (entry.getValue() instanceof String) {
                        appendParam(queryParameterString, entry.getKey(), (String) entry.getValue());
                    } else {
                        // Any value that is not a String is cast to String[], and any other type
                        // throws ClassCastException.
                        for (String value : (String[]) entry.getValue()) {
                            appendParam(queryParameterString, entry.getKey(), value);
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new TerminalException(e);
            }
        }
        // Drops the trailing ampersand, or the lone question mark when nothing was appended: {a=1,
        // b=[x,y]} gives ?a=1&b=x&b=y, in map order.
        queryParameterString.deleteCharAt(queryParameterString.length() - 1);
        return queryParameterString.length() > 0 ? queryParameterString.toString() : null;
    }

    private static void appendParam(StringBuilder builder, String key, String value) throws UnsupportedEncodingException {
        // URLEncoder applies form encoding, so a space becomes a plus sign.
        builder.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
    }

    @Override
    public String toString() {
        // Lists the non-null parameters with a comma after each, such as Name [a = 1,b = [x, y],].
        StringBuilder query = new StringBuilder(getClass().getName());
        query.append(" [");
        for (Map.Entry<String, Object> entry : params.entrySet()) {

            if (entry.getValue() != null) {
                query.append(entry.getKey()).append(" = ");
                if (entry.getValue() instanceof String) {
                    query.append(entry.getValue());
                } else {
                    query.append(Arrays.toString((String[]) entry.getValue()));
                }
                query.append(",");
            }
        }
        return query.append("]").toString();
    }

    /**
     * Receives the endpoint's path, and the returned URI gets the query string appended to it.
     */
    protected abstract URI getURI(String urlPath);
}
