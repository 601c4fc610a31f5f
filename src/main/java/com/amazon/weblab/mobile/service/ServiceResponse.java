package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.settings.Interval;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The response from Mobile Weblab Service.
 */
public class ServiceResponse {

    public final Interval mCacheControl;
    public final Map<String, ServiceAssignment> mTreatments;

    /**
     * Default constructor.
     */
    public ServiceResponse() {
        // Used for empty responses: there is no ttl, and callers of getTtl then fall back to their
        // default.
        mTreatments = new HashMap<>();
        mCacheControl = null;
    }

    /**
     * Constructor.
     *
     * @param headers payload headers.
     * @param payload payload string.
     * @param validTreatmentPattern pattern for valid treatments.
     * @throws IOException
     *             Unable to read from payload.
     */
    public ServiceResponse(final Map<String, List<String>> headers, final String payload,
                           final String validTreatmentPattern)
            throws IOException {

        if(payload == null) {
            throw new IOException("Service payload should only be null if using createEmptyResponse");
        }

        if(headers == null) {
            throw new IOException("Headers should not be null");
        }

        // Only the first Content-Type value is inspected; any media type beginning with
        // application/json, including one with a charset suffix, is accepted.
        if (headers.get("Content-Type") == null
            || headers.get("Content-Type").isEmpty()
            || headers.get("Content-Type").get(0) == null) {

            throw new IOException("Service doesn't return a content type.");
        }

        if (!headers.get("Content-Type").get(0)
            .startsWith("application/json")) {

            throw new IOException(
                String.format("Service returns type %s, expecting %s",
                              headers.get("Content-Type").get(0),
                              "application/json"));
        }

        mCacheControl = getCacheControlValue(headers);
        mTreatments = ServiceAssignmentJSONParser.parse(payload, validTreatmentPattern);
    }

    /**
     * Only a single "max-age=N" directive is accepted, with N in seconds; "max-age=300" gives 300
     * seconds, and "no-cache" or "max-age=300, private" throw IOException.
     */
    public final Interval getCacheControlValue(final Map<String, List<String>> headers) throws IOException {

        if (headers.get("Cache-Control") == null
            || headers.get("Cache-Control").isEmpty()
            || headers.get("Cache-Control").get(0) == null) {

            throw new IOException("Missing cache control key");
        }

        final String val = headers.get("Cache-Control").get(0);

        String[] parts = val.split("=");
        // The loop never repeats; each break leads to the single error throw below.
        while (true) {
            if (parts.length != 2) {
                break;
            }
            String key = parts[0].trim();
            if (!"max-age".equals(key)) {
                break;
            }

            String valueStr = parts[1].trim();
            try {
                long value = Long.parseLong(valueStr);
                return new Interval(value, TimeUnit.SECONDS);
            } catch (final NumberFormatException nfe) {
                // fall through to the error below
            }

            break;
        }

        throw new IOException(String.format("Service returns cache control %s, expecting %s.", val,
                "max-age" + "=" + "<cache_control_value>"));
    }

    /**
     * Get the cache control from service response.
     *
     * @return The cache control as {@link Interval}.
     */
    public Interval getTtl() {
        return mCacheControl;
    }

    /**
     * Get the assignments from service response.
     * 
     * @return The assignments from service response as a map with weblab name as key and
     *         {@link ServiceAssignment} as value.
     */
    public Map<String, ServiceAssignment> getAssignments() {
        return mTreatments;
    }

    public static ServiceResponse createEmptyServiceResponse() {

        return new ServiceResponse();
    }
}
