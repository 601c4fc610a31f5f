/*
 * Builds the query part of a request URL in one StringBuilder: each addParameter call
 * percent-encodes a name and a value and appends them as name=value, and RequestPath reads isEmpty
 * and toString when it puts the URL together.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.model.CloudDriveRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Collects the query parameters of a request path; null values are left out.
 */
public final class QueryPathBuilder {

    private final StringBuilder mQuery = new StringBuilder();

    public QueryPathBuilder addParameter(String name, Object value) {
        if (name == null || value == null) {
            return this;
        }
        // The '&' goes only between pairs, so adding "a"=1 and then "b"=2 gives "a=1&b=2".
        if (mQuery.length() > 0) {
            mQuery.append('&');
        }
        mQuery.append(encode(name)).append('=').append(encode(value.toString()));
        return this;
    }

    /**
     * Adds the parameters every request carries.
     */
    public QueryPathBuilder addRequestParameters(CloudDriveRequest request) {
        if (request != null) {
            addParameter("applicationId", request.getApplicationId());
        }
        return this;
    }

    public boolean isEmpty() {
        return mQuery.length() == 0;
    }

    @Override
    public String toString() {
        return mQuery.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so "a b+c" becomes
            // "a+b%2Bc" and then "a%20b%2Bc". The Java platform always supports UTF-8, so the
            // catch exists only because the exception is checked.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
