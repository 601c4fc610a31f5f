package com.amazon.clouddrive.service.android.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections that carry the account's credentials.
 */
public interface AuthenticatedURLConnectionFactory {
    HttpURLConnection createHttpURLConnection(URL url) throws IOException;
}
