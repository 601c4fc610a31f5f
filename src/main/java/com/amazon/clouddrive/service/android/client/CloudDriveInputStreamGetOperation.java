/*
 * Runs a GET through the base retry loop, but replaces JSON parsing with a stream wrapper and
 * keeps the connection alive past the call.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.android.client.RequestPathGenerator.RequestPath;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.clouddrive.service.model.InputStreamResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Downloads content: the response is the open stream of the body, which closes the connection when it
 * is closed.
 */
public final class CloudDriveInputStreamGetOperation extends CloudDriveMethodOperation<InputStreamResponse> {

    public CloudDriveInputStreamGetOperation(CloudDriveConfiguration configuration,
                                             AuthenticatedURLConnectionFactory connectionFactory,
                                             RequestPath requestPath, String operationName,
                                             MetricListener metricListener, Class<?> requestClass) {
        // No deserializer is passed, because readResponse is replaced below and never parses JSON.
        super(configuration, connectionFactory, "GET", requestPath, null, operationName, metricListener,
                requestClass);
    }

    @Override
    protected boolean closesConnection() {
        // Returning false stops callOnce from disconnecting after a successful read, which would
        // cut off the stream the caller is still reading; a failed call is still disconnected.
        return false;
    }

    @Override
    protected InputStreamResponse readResponse(HttpURLConnection connection) throws IOException {
        // The length is -1 when the server sends no Content-Length.
        return new InputStreamResponse(new ConnectionInputStream(connection, connection.getInputStream()),
                connection.getContentLength());
    }
}
