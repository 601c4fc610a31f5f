/*
 * Serialises a batch of customer metric records and posts it over HttpURLConnection, reporting
 * through its boolean whether the server accepted it. The cheapest checks run first: empty batch,
 * then connectivity, then the cached endpoint. Only after those is any JSON built or a connection
 * opened.
 */
package com.amazon.gallery.foundation.metrics.customer;

import android.content.Context;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Uploads customer metric records to the metrics collection service ("Forester") of the account's
 * endpoint: one JSON POST of {"metrics": [...]} per batch. Nothing is sent while offline or before
 * the endpoint is known; the batch is then reported as not sent.
 */
public class ForesterPublisher implements MetricsPublisher {
    private static final String TAG = ForesterPublisher.class.getSimpleName();
    /** Where the records go, under the endpoint's base URL. */
    public static final String METRICS_PATH = "forester/v1/customerMetrics";
    /**
     * Thirty seconds, applied separately to connecting and to each read of the response.
     */
    private static final int TIMEOUT_MS = 30000;

    private final RestClient.EndpointManager endpointManager;
    private final NetworkConnectivity networkConnectivity;
    private final Context context;

    public ForesterPublisher(RestClient.EndpointManager endpointManager, NetworkConnectivity networkConnectivity,
                             Context context) {
        this.endpointManager = endpointManager;
        this.networkConnectivity = networkConnectivity;
        this.context = context;
    }

    @Override
    public boolean send(List<CustomerMetric> customerMetricList) {
        // Nothing to send counts as success, so a caller does not treat an empty batch as a
        // failure.
        if (customerMetricList == null || customerMetricList.isEmpty()) {
            return true;
        }
        if (!networkConnectivity.isNetworkConnected()) {
            GLogger.i(TAG, "Offline, %d metrics not sent", customerMetricList.size());
            return false;
        }
        final Endpoint endpoint = endpointManager.getCachedEndpoint();
        if (endpoint == null) {
            GLogger.i(TAG, "No endpoint yet, %d metrics not sent", customerMetricList.size());
            return false;
        }
        HttpURLConnection connection = null;
        try {
            final JSONArray metrics = new JSONArray();
            for (CustomerMetric metric : customerMetricList) {
                metrics.put(metric.toJson());
            }
            // The whole body is built before a connection is opened, so a record that fails to
            // serialise ends the call without any network traffic.
            final byte[] body = new JSONObject().put("metrics", metrics).toString().getBytes(StandardCharsets.UTF_8);

            // The path is appended directly to the endpoint's base URL, so endpoint.path must end
            // with a slash for the URL to be well formed.
            connection = (HttpURLConnection) new URL(endpoint.path + METRICS_PATH).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Declaring the exact byte length lets the connection stream the body with a
            // Content-Length header instead of buffering it or using chunked encoding.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            final int status = connection.getResponseCode();
            // Only a 2xx status counts as sent: for example, 204 returns true while 400 or 503
            // return false.
            if (status < 200 || status >= 300) {
                GLogger.w(TAG, "Metrics upload refused with status %d", status);
                return false;
            }
            return true;
        } catch (IOException | JSONException e) {
            GLogger.ex(TAG, "Metrics upload failed", e);
            return false;
        } finally {
            // Runs on every path that opened a connection, including the failure and
            // refused-status returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
