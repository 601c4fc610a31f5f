package com.amazon.identity.auth.request;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Abstraction to allow authentication plugins to work with HttpURLConnection objects.
 */
public abstract class AuthenticatedUrlConnectionAdapter<T extends HttpURLConnection> implements IRequestAdapter {
    private final T mUrlConnection;

    /**
     * Initializes a {@link AuthenticatedUrlConnectionAdapter} object wrapping an HttpURLConnection.
     * 
     * @param urlConnection
     *            The URL connection to wrap. May not be null.
     */
    public AuthenticatedUrlConnectionAdapter(final T urlConnection) {
        mUrlConnection = urlConnection;
    }

    @Override
    public abstract byte[] getBody();

    @Override
    public String getHeader(final String headerName) {
        return mUrlConnection.getRequestProperty(headerName);
    }

    @Override
    public void setHeader(final String headerName, final String value) {
        mUrlConnection.setRequestProperty(headerName, value);
    }

    @Override
    public Uri getUri() {
        return Uri.parse(mUrlConnection.getURL().toString());
    }

    @Override
    public String getHttpVerb() {
        return mUrlConnection.getRequestMethod();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return mUrlConnection.getRequestProperties();
    }

    /**
     * Returns the wrapped HttpURLConnection.
     */
    protected T getUrlConnection() {
        return mUrlConnection;
    }

}
