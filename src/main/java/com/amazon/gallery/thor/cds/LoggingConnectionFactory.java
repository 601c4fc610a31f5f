package com.amazon.gallery.thor.cds;

import com.amazon.clouddrive.service.android.client.AuthenticatedURLConnectionFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Connection factory that logs each connection the cloud drive client opens, while HTTP debug
 * logging is switched on (on the debug screen).
 */
public class LoggingConnectionFactory implements AuthenticatedURLConnectionFactory {
    private static final String TAG = LoggingConnectionFactory.class.getName();

    public static final AtomicBoolean LOGGING_ENABLED = new AtomicBoolean(false);

    private final AuthenticatedURLConnectionFactory connectionFactory;

    public LoggingConnectionFactory(final AuthenticatedURLConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    @Override
    public HttpURLConnection createHttpURLConnection(final URL url) throws IOException {
        if (LOGGING_ENABLED.get()) {
            GLogger.d(TAG, "Opening connection to %s", url);
        }
        return connectionFactory.createHttpURLConnection(url);
    }
}
