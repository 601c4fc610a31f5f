package com.amazon.uitoolkit;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections a request is made over, so that callers can set them up (or tests
 * can replace them).
 */
public interface HttpURLConnectionFactory {
    HttpURLConnection openConnection(URL url) throws IOException;

    /** Opens connections the plain way. */
    HttpURLConnectionFactory DEFAULT = url -> (HttpURLConnection) url.openConnection();
}
