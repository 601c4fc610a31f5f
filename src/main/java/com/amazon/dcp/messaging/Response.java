/*
 * Represents a handler's verdict on one message: its id, a status code, whether and when to retry,
 * and an optional description. The two public constructors fix the retry flag to match their
 * arguments, and every path meets in one constructor that rejects a missing id. seralizeToIntent
 * writes each field as an intent extra, and deseralize reads the same keys back, returning null
 * when the id, status or retry extra is absent.
 */
package com.amazon.dcp.messaging;

import android.content.Intent;

/**
 * Details about how a message was handled.
 *
 * @see com.amazon.dcp.messaging.MessagingContract for status code definitions.
 */
public class Response {
    private final String mId;
    private final int mStatusCode;
    private final boolean mRetry;
    private final int mRetryAfter;
    private final String mDescription;

    /**
     * Constructor for those responses that don't need a retry.
     * @param id Identifier of message being responding to.
     * @param statusCode Code to indicate how the message went.
     * @param description Human-readable description of the status code or null.
     */
    public Response(String id, int statusCode, String description) {
        // No retry: the flag is false and retryAfter is 0.
        this(id, statusCode, false, 0, description);
    }

    /**
     * Constructor for those responses that need a retry.
     * @param id Identifier of message being responding to.
     * @param statusCode Code to indicate how the message went.
     * @param retryAfter Seconds to wait before retrying the message or 0 for an arbitrary period of
     *                   time.
     * @param description Human-readable description of the status code or null.
     */
    public Response(String id, int statusCode, int retryAfter, String description) {
        // Retry requested: the flag is always true, with retryAfter as given.
        this(id, statusCode, true, retryAfter, description);
    }

    /**
     * Main constructor for this class. Package-private so callers don't mix inconsistent sets
     * of values for retry and retryAfter.
     * @param id Identifier of message being responding to.
     * @param statusCode Code to indicate how the message went.
     * @param retry Should the message be retried.
     * @param retryAfter Seconds to wait before retrying the message or 0 for an arbitrary period of
     *                   time.
     * @param description Human-readable description of the status code or null.
     */
    Response(String id, int statusCode, boolean retry, int retryAfter, String description) {
        // An empty id is rejected too, so deseralize throws rather than returning null when the id
        // extra is an empty string.
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("ID cannot be null or empty");
        }

        mId = id;
        mStatusCode = statusCode;
        mRetry = retry;
        mRetryAfter = retryAfter;
        mDescription = description;
    }

    /**
     * Retrieves the message Id that the response targets.
     * @return The ID value.
     */
    public String getId() {
        return mId;
    }

    /**
     * Retrieves the status code indicating how the message was handled.
     * @see com.amazon.dcp.messaging.MessagingContract
     *
     * @return The status code value.
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Retrieves an indication as to whether or not the message should be retried.
     * @return True if the message should be retried. False otherwise.
     */
    public boolean getRetry() {
        return mRetry;
    }

    /**
     * Retrieves an indication as to how long to wait before retrying the message.
     * @return A non-zero value if the message should be retried after some period of time.
     *         0 otherwise.
     */
    public int getRetryAfter() {
        return mRetryAfter;
    }

    /**
     * Optional description about what when wrong or whether the correct thing was done.
     * @return The description or null.
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Adds the contents of this object to the provided intent.
     * @param intent The intent modify.
     */
    public void seralizeToIntent(Intent intent) {
        // These keys must match the ones read in deseralize; a null description is stored as a
        // null extra.
        intent.putExtra("com.amazon.dcp.messaging.MESSAGE_ID", getId());
        intent.putExtra("com.amazon.dcp.messaging.response.status", getStatusCode());
        intent.putExtra("com.amazon.dcp.messaging.response.retry", getRetry());
        intent.putExtra("com.amazon.dcp.messaging.response.retry.after", getRetryAfter());
        intent.putExtra("com.amazon.dcp.messaging.response.description", getDescription());
    }

    /**
     * Helper for deserializing a response (this) from the provided intent.
     */
    public static Response deseralize(Intent intent) {
        Response retVal = null;

        String id = intent.getStringExtra("com.amazon.dcp.messaging.MESSAGE_ID");
        // retry.after and description are optional; only the id, the status and the retry flag
        // must be present.
        if (id != null
                && intent.hasExtra("com.amazon.dcp.messaging.response.status")
                && intent.hasExtra("com.amazon.dcp.messaging.response.retry")) {
            // The default applies only if the status extra exists but does not hold an int.
            int statusCode = intent.getIntExtra("com.amazon.dcp.messaging.response.status",
                    MessagingContract.STATUS_CODE_GENERIC_RECEIVER_ERROR);
            boolean retry = intent.getBooleanExtra("com.amazon.dcp.messaging.response.retry", false);
            // A missing retry.after yields -1, which is distinct from 0, the value meaning retry
            // after an arbitrary period.
            int retryPeriod = intent.getIntExtra("com.amazon.dcp.messaging.response.retry.after", -1);
            String description = intent.getStringExtra("com.amazon.dcp.messaging.response.description");
            // Uses the package-private constructor, so the retry flag and period are taken as
            // sent, including pairs the public constructors cannot build, such as retry false with
            // a non-zero period.
            retVal = new Response(id, statusCode, retry, retryPeriod, description);
        }

        // Null when any required extra is missing, e.g. an intent without the status extra.
        return retVal;
    }
}
