/*
 * Sends a request to an HTTPS endpoint and turns the reply into a ServiceResponse, retrying failed
 * attempts. invoke builds the URL from the host in basePath plus the request's own parameters,
 * checks its length, then makes up to mMaxNumOfRetries + 1 attempts. Each attempt opens a fresh
 * connection, sets headers, writes the body when there is one, and maps the status code to a
 * response or an exception. readPayload decodes both success and error bodies. After every attempt
 * the finally block closes the streams and disconnects.
 */
package com.amazon.weblab.mobile.service;

import android.net.Uri;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.MobileWeblabException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A very small service client to talk to Weblab REST services.
 */
public class ServiceClient {
    public static final Charset CHARSET_UTF_8 = Charset.forName("UTF-8");
    /**
     * Counts the extra attempts after the first one, so 0 means a single attempt. The constructor
     * rejects negative values.
     */
    public int mMaxNumOfRetries = 0;
    public String mWeblabClientIdentifier;

    /**
     * Constructor for ServiceClient.
     *
     * @param maxNumOfRetries        the max number of service request retries
     * @param weblabClientIdentifier the weblab client identifier name
     */
    public ServiceClient(int maxNumOfRetries, String weblabClientIdentifier) {
        super();

        if (maxNumOfRetries < 0) {
            throw new IllegalArgumentException("maxNumOfRetries can't be less than 0.");
        }

        if (weblabClientIdentifier == null || weblabClientIdentifier.isEmpty()) {
            throw new IllegalArgumentException("weblabClientIdentifier can't be null nor empty");
        }

        mMaxNumOfRetries = maxNumOfRetries;
        mWeblabClientIdentifier = weblabClientIdentifier;
    }

    /**
     * basePath is set as the encoded authority, so it must be a host with an optional port, such
     * as host:8443, and not a path. No path segments are added here.
     */
    public final void buildBaseUrl(Uri.Builder uriBuilder, String basePath) {
        uriBuilder.scheme("https");
        uriBuilder.encodedAuthority(basePath);
    }

    /**
     * Reads 1024-character chunks decoded as UTF-8 until read reports end of stream. The reader,
     * and with it the stream, is closed even if a read fails.
     */
    public final String readPayload(InputStream inputStream) throws IOException {
        StringBuilder payloadString = new StringBuilder();

        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, CHARSET_UTF_8));

        try {
            char[] buf = new char[1024];

            while (true) {
                int len = reader.read(buf);

                if (len <= 0) {
                    break;
                }

                payloadString.append(buf, 0, len);
            }
        } finally {
            reader.close();
        }

        return payloadString.toString();
    }

    /**
     * Called only after a 200 status, because getInputStream throws for error statuses. Pairs the
     * response headers with the decoded body.
     */
    public final ServiceResponse createResponse(HttpURLConnection httpConnection) throws IOException {
        String payload = readPayload(httpConnection.getInputStream());

        return new ServiceResponse(httpConnection.getHeaderFields(), payload, mWeblabClientIdentifier);
    }

    public ServiceResponse invoke(String basePath, ServiceRequest request) throws IOException, MobileWeblabException, UriTooLongException {


        if (basePath == null || basePath.isEmpty()) {
            throw new IllegalArgumentException("basePath can't be null.");
        }

        if (request == null) {
            throw new IllegalArgumentException("request can't be null.");
        }

        Uri.Builder uriBuilder = new Uri.Builder();
        buildBaseUrl(uriBuilder, basePath);
        request.appendParamToUrl(uriBuilder);

        // The length is checked before any connection opens. A URL of 8190 characters or more
        // throws UriTooLongException outside the retry loop, so it is never retried.
        int urlLength = uriBuilder.toString().length();

        if(urlLength >= 8190){
            throw new UriTooLongException("Request line too long", urlLength);
        }

        URL url = new URL(uriBuilder.toString());
        int numOfRetries = 0;

        // numOfRetries counts failed attempts. With mMaxNumOfRetries of 2, attempts run at 0, 1
        // and 2, and the failure at 2 is rethrown.
        while (numOfRetries <= mMaxNumOfRetries) {
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            try {
                // Set before the request's headers, so a request header with the same name
                // replaces it.
                httpConnection.setRequestProperty("Cache-Control", "no-cache");

                for (Map.Entry<String, String> entry : request.getHttpHeaders().entrySet()) {
                    httpConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }

                String payload = request.constructPayload();

                if (payload != null) {
                    final byte[] payloadBytes = payload.getBytes(CHARSET_UTF_8);

                    // Only assignment requests report payload size, measured in UTF-8 bytes rather
                    // than characters.
                    if (request instanceof AssignmentsServiceRequest) {
                        publishPayloadSizeMetric(payloadBytes.length);
                    }

                    // Output must be enabled before getOutputStream can send a body. With a null
                    // payload, nothing is written.
                    httpConnection.setDoOutput(true);

                    httpConnection.getOutputStream().write(payloadBytes);
                }

                int statusCode = httpConnection.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    MobileWeblabMetricTask.logMetric("ServiceClientInvokeHttpNoContent", mWeblabClientIdentifier);
                    return ServiceResponse.createEmptyServiceResponse();
                } else if (statusCode == HttpURLConnection.HTTP_OK) {
                    MobileWeblabMetricTask.logMetric("ServiceClientInvokeHttpOk", mWeblabClientIdentifier);
                    return createResponse(httpConnection);
                } else if(statusCode == HttpURLConnection.HTTP_REQ_TOO_LONG) {
                    MobileWeblabMetricTask.logMetric("ServiceClientInvokeReqTooLongServiceResp", mWeblabClientIdentifier);
                    String message = "Request too long";
                    throw new UriTooLongException(message, urlLength);
                } else if (statusCode == 429 ) {
                    String message = "Request was throttled";
                    throw new ThrottledServiceCallException(message);
                } else {
                    String errMessage = "Unknown";
                    // A 5xx reply reads the error body when present and puts it in the message and
                    // the metric. It then throws InternalServerErrorException, which the catch
                    // below treats as retryable.
                    if (statusCode>=500 && statusCode <=599){
                        if (httpConnection.getErrorStream() != null) {
                            errMessage = readPayload(httpConnection.getErrorStream());
                        }
                        MobileWeblabMetricTask.logErrorMetric("ServiceClientInternalServiceError",errMessage,mWeblabClientIdentifier);
                        throw new InternalServerErrorException(String.format("Service doesn't respond OK or No Content. Response message: %s. Detail: %s", httpConnection.getResponseMessage(), errMessage));
                    } else {
                        // Any other status, such as 400 or 403, becomes a plain IOException, which
                        // the catch below also retries.
                        if (httpConnection.getErrorStream() != null) {
                            errMessage = readPayload(httpConnection.getErrorStream());
                        }
                        MobileWeblabMetricTask.logErrorMetric("ServiceClientInvokeFailure", errMessage, mWeblabClientIdentifier);
                        throw new java.io.IOException(String.format("Service doesn't respond OK or No Content. Response message: %s. Detail: %s", httpConnection.getResponseMessage(), errMessage));
                    }
                }
            } catch (IOException | InternalServerErrorException e) {
                // do nothing and proceed to retry.

                if (numOfRetries >= mMaxNumOfRetries) {
                    // Only the final attempt rethrows, so the caller sees the last failure.
                    // Earlier failures are swallowed and the loop continues.
                    MobileWeblabMetricTask.logErrorMetric("ServiceClientInvokeMaxRetriesReachedFailure", e.getMessage(), mWeblabClientIdentifier);
                    throw e;
                }
            } finally {
                // Each stream is closed in its own try because the getters throw when that stream
                // does not apply, for example getInputStream after an error status or
                // getOutputStream with no body. Those exceptions are ignored so that disconnect
                // still runs.
                if (httpConnection != null) {
                    try {
                        if(httpConnection.getOutputStream() != null) {
                            httpConnection.getOutputStream().close();
                        }
                    } catch (IOException e) {
                        // do nothing
                    }

                    try {
                        if (httpConnection.getInputStream() != null) {
                            httpConnection.getInputStream().close();
                        }
                    } catch (IOException e) {
                        // do nothing
                    }

                    try {
                        if (httpConnection.getErrorStream() != null) {
                            httpConnection.getErrorStream().close();
                        }
                    } catch (IOException e) {
                        //do nothing
                    }

                    httpConnection.disconnect();
                }
            }
            // Reached only when the catch swallowed a failure, so this counts retries, not
            // attempts.
            MobileWeblabMetricTask.logMetric("ServiceClientInvokeRetries", mWeblabClientIdentifier);
            numOfRetries++;
        }

        //This shouldn't happen. To make compiler happy for return value issue.
        throw new IOException("Exceeds max number of retries.");
    }

    /**
     * The general size metric is always logged. The Dcm3 variant is added only when
     * isMlsVsDcmTestEnabled returns true.
     */
    public final void publishPayloadSizeMetric(int payloadSize) {
        if (PlatformWeblabsGlobalState.isMlsVsDcmTestEnabled()) {
            MobileWeblabMetricTask.logMetric("MwacServiceClientPayloadSizeDcm3", mWeblabClientIdentifier, payloadSize);
        }
        MobileWeblabMetricTask.logMetric("MwacServiceClientPayloadSize", mWeblabClientIdentifier, payloadSize);
    }
}
