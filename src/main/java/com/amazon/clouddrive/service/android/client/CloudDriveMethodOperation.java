/*
 * Forms the core of each service call: call() loops over callOnce. callOnce opens a configured
 * connection, lets a subclass write the body, maps the status code to a typed exception and reads
 * the body. Subclasses change only the hooks writeRequest, readResponse, closesConnection and
 * openConnection. The retry loop, backoff, status mapping and metric reporting stay fixed. No
 * per-call state is kept in fields, so one instance can be called repeatedly.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.android.client.RequestPathGenerator.RequestPath;
import com.amazon.clouddrive.service.android.client.metrics.MetricEvent;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.clouddrive.service.exceptions.BadToken;
import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.exceptions.ConflictError;
import com.amazon.clouddrive.service.exceptions.Forbidden;
import com.amazon.clouddrive.service.exceptions.InvalidParameter;
import com.amazon.clouddrive.service.exceptions.NoRetryException;
import com.amazon.clouddrive.service.exceptions.PreConditionFailure;
import com.amazon.clouddrive.service.exceptions.ResourceNotFound;
import com.amazon.clouddrive.service.exceptions.RetryException;
import com.amazon.clouddrive.service.exceptions.SystemFault;
import com.amazon.clouddrive.service.exceptions.SystemUnavailable;
import com.amazon.clouddrive.service.exceptions.TooManyRequests;
import com.amazon.clouddrive.service.model.deserializer.JsonDeserializer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Sends one request with the given HTTP method and parses the JSON response with the deserializer.
 * Failures the service marks as temporary are tried again with a growing pause, up to the configured
 * number of retries; every call ends with one metric event.
 */
public class CloudDriveMethodOperation<Response> implements CloudDriveOperation<Response> {

    /**
     * Sets the pause before the first retry; each later retry doubles it, so with 3 retries the
     * waits are 1, 2 and 4 seconds.
     */
    private static final long FIRST_BACKOFF_MILLIS = 1000L;

    protected final CloudDriveConfiguration mConfiguration;
    protected final AuthenticatedURLConnectionFactory mConnectionFactory;
    protected final String mMethod;
    protected final RequestPath mRequestPath;
    protected final JsonDeserializer<Response> mDeserializer;
    protected final String mOperationName;
    protected final MetricListener mMetricListener;
    protected final Class<?> mRequestClass;
    /**
     * Sent as Accept-Language when non-empty; null leaves the header out.
     */
    protected final String mLanguage;

    public CloudDriveMethodOperation(CloudDriveConfiguration configuration,
                                     AuthenticatedURLConnectionFactory connectionFactory, String method,
                                     RequestPath requestPath, JsonDeserializer<Response> deserializer,
                                     String operationName, MetricListener metricListener, Class<?> requestClass) {
        // Delegates with no language, so operations built this way send no Accept-Language header.
        this(configuration, connectionFactory, method, requestPath, deserializer, operationName, metricListener,
                requestClass, null);
    }

    public CloudDriveMethodOperation(CloudDriveConfiguration configuration,
                                     AuthenticatedURLConnectionFactory connectionFactory, String method,
                                     RequestPath requestPath, JsonDeserializer<Response> deserializer,
                                     String operationName, MetricListener metricListener, Class<?> requestClass,
                                     String language) {
        mConfiguration = configuration;
        mConnectionFactory = connectionFactory;
        mMethod = method;
        mRequestPath = requestPath;
        mDeserializer = deserializer;
        mOperationName = operationName;
        mMetricListener = metricListener;
        mRequestClass = requestClass;
        mLanguage = language;
    }

    @Override
    public final Response call() throws CloudDriveException {
        // The start time is taken once, so the metric covers every attempt and every backoff
        // pause.
        final long start = System.currentTimeMillis();
        int retries = 0;
        CloudDriveException failure = null;
        try {
            while (true) {
                try {
                    return callOnce();
                } catch (RetryException e) {
                    // retries counts retries already made: with the default of 3, the fourth
                    // failure is rethrown after 4 attempts in all.
                    if (retries >= mConfiguration.getMaxRetries()) {
                        failure = e;
                        throw e;
                    }
                    try {
                        // The shift gives 1000, 2000 and 4000 ms for retries 0, 1 and 2.
                        sleep(FIRST_BACKOFF_MILLIS << retries);
                    } catch (CloudDriveException interrupted) {
                        failure = interrupted;
                        throw interrupted;
                    }
                    // Incremented only after a completed pause, so the metric reports the retries
                    // actually begun.
                    retries++;
                } catch (CloudDriveException e) {
                    // Any other CloudDriveException, such as one mapped from a status code, ends
                    // the call at once without retry.
                    failure = e;
                    throw e;
                }
            }
        } finally {
            // Runs on success and failure alike; failure stays null when a response was returned.
            if (mMetricListener != null) {
                mMetricListener.onMetricEvent(
                        new MetricEvent(mOperationName, System.currentTimeMillis() - start, retries, failure));
            }
        }
    }

    private static void sleep(long millis) throws CloudDriveException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears, so code
            // further up still sees the interruption.
            Thread.currentThread().interrupt();
            // Turns the interruption into an exception that call() does not retry.
            throw new NoRetryException("Interrupted while waiting to retry.", e);
        }
    }

    private Response callOnce() throws CloudDriveException {
        // Opened outside the try: if opening fails, there is no connection to disconnect.
        HttpURLConnection connection = openConnection();
        boolean succeeded = false;
        try {
            writeRequest(connection);
            int code = connection.getResponseCode();
            // Throws for any non-2xx code before the body is read, and the finally block then
            // disconnects.
            checkResponseCode(connection, code);
            Response response = readResponse(connection);
            succeeded = true;
            return response;
        } catch (IOException e) {
            // Any I/O failure while writing, waiting for the status or reading the body is treated
            // as temporary and retried.
            throw new RetryException("Network failure in " + mOperationName + ": " + e.getMessage());
        } finally {
            // A failed call always disconnects; a successful one disconnects unless a subclass
            // keeps the connection for a streamed body.
            if (closesConnection() || !succeeded) {
                connection.disconnect();
            }
        }
    }

    /**
     * Whether the connection is closed when the call returns; a streamed response keeps it open.
     */
    protected boolean closesConnection() {
        return true;
    }

    protected HttpURLConnection openConnection() throws CloudDriveException {
        try {
            // The connection factory adds the credentials; timeouts, method and headers are all
            // set before anything is sent.
            HttpURLConnection connection = mConnectionFactory.createHttpURLConnection(mRequestPath.toURL());
            connection.setConnectTimeout(mConfiguration.getConnectTimeoutMillis());
            connection.setReadTimeout(mConfiguration.getReadTimeoutMillis());
            connection.setRequestMethod(mMethod);
            connection.setRequestProperty("User-Agent", mConfiguration.getUserAgent());
            connection.setRequestProperty("Accept", "application/json");
            if (mLanguage != null && !mLanguage.isEmpty()) {
                connection.setRequestProperty("Accept-Language", mLanguage);
            }
            return connection;
        } catch (IOException e) {
            // Failures from the factory or from setRequestMethod are wrapped as retryable, like
            // network failures.
            throw new RetryException("Could not open a connection for " + mOperationName + ": " + e.getMessage());
        }
    }

    /**
     * Writes the request body; a plain call has none.
     */
    protected void writeRequest(HttpURLConnection connection) throws CloudDriveException, IOException {
    }

    protected Response readResponse(HttpURLConnection connection) throws CloudDriveException, IOException {
        InputStream inputStream = connection.getInputStream();
        try {
            JsonParser parser = new JsonFactory().createJsonParser(inputStream);
            // Advancing to the first token detects an empty body, which yields null, and places
            // the parser where the deserializer expects to start.
            if (parser.nextToken() == null) {
                return null;
            }
            return mDeserializer.deserialize(parser);
        } finally {
            // Closing the stream here releases the body; callOnce disconnects the connection
            // afterwards.
            inputStream.close();
        }
    }

    private void checkResponseCode(HttpURLConnection connection, int code) throws CloudDriveException {
        // Any 2xx code, such as 200, 201 or 204, counts as success; a 204 with no body then reads
        // as null.
        if (code >= 200 && code < 300) {
            return;
        }
        String message = "Non-successful response code: " + code;
        // getErrorStream returns null when the server sent no error body, which leaves the generic
        // message.
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            try {
                // The service's own error text, when readable, replaces the generic message.
                message = ErrorMessageDeserializer.extractMessage(errorStream, code);
            } catch (CloudDriveException e) {
                // The body was not the service's error JSON; the status code alone tells the error.
            } finally {
                try {
                    errorStream.close();
                } catch (IOException e) {
                    // Nothing more to read from it.
                }
            }
        }
        // 503 has its own case, so it maps to SystemUnavailable before the default branch could
        // turn it into SystemFault.
        switch (code) {
            case 400:
                throw new InvalidParameter(message);
            case 401:
                throw new BadToken(message);
            case 403:
                throw new Forbidden(message);
            case 404:
                throw new ResourceNotFound(message);
            case 409:
                throw new ConflictError(message);
            case 412:
                throw new PreConditionFailure(message);
            case 429:
                throw new TooManyRequests(message);
            case 503:
                throw new SystemUnavailable(message);
            default:
                // Other 5xx codes, such as 500 or 502, become SystemFault. The remaining codes
                // become NoRetryException; examples are 302, 405, or the -1 that getResponseCode
                // gives for a reply that is not valid HTTP.
                if (code >= 500) {
                    throw new SystemFault(message);
                }
                throw new NoRetryException(message);
        }
    }
}
