/*
 * Plugs a body writer into the base call. writeRequest adds the override header for patches, turns
 * on output, sets the writer's content type and lets the writer send the body, all before callOnce
 * asks for the status code. The deserializer then parses the JSON reply as in a plain call.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.android.client.RequestPathGenerator.RequestPath;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.model.deserializer.JsonDeserializer;

import java.net.HttpURLConnection;

/**
 * Sends a request with a body. A patch is sent as a POST that names PATCH in the
 * X-HTTP-Method-Override header, as HttpURLConnection has no PATCH method.
 */
public class CloudDrivePostOperation<Response> extends CloudDriveMethodOperation<Response> {

    private final PostRequestWriter mPostRequestWriter;
    private final boolean mPatch;

    public CloudDrivePostOperation(CloudDriveConfiguration configuration,
                                   AuthenticatedURLConnectionFactory connectionFactory,
                                   PostRequestWriter postRequestWriter, JsonDeserializer<Response> deserializer,
                                   RequestPath requestPath, String operationName, MetricListener metricListener,
                                   Class<?> requestClass) {
        // Short form for a plain POST, with patching off.
        this(configuration, connectionFactory, postRequestWriter, deserializer, requestPath, false, operationName,
                metricListener, requestClass);
    }

    public CloudDrivePostOperation(CloudDriveConfiguration configuration,
                                   AuthenticatedURLConnectionFactory connectionFactory,
                                   PostRequestWriter postRequestWriter, JsonDeserializer<Response> deserializer,
                                   RequestPath requestPath, boolean patch, String operationName,
                                   MetricListener metricListener, Class<?> requestClass) {
        // The HTTP method is always POST; only the override header marks a patch.
        super(configuration, connectionFactory, "POST", requestPath, deserializer, operationName, metricListener,
                requestClass);
        mPostRequestWriter = postRequestWriter;
        mPatch = patch;
    }

    @Override
    protected void writeRequest(HttpURLConnection connection) throws CloudDriveException {
        if (mPatch) {
            // Headers must be set before the body is written, since HttpURLConnection rejects
            // header changes once it has connected.
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        }
        // Must come before the output stream is requested; without it HttpURLConnection refuses to
        // hand one out.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", mPostRequestWriter.getContentType());
        mPostRequestWriter.writeToConnection(connection);
    }
}
