package com.amazon.gallery.framework.network.panda.http;

import lombok.AllArgsConstructor;

/**
 * A convenience enumeration that groups status codes.
 */
@AllArgsConstructor
public enum HttpStatus {

    BAD_REQUEST(400),
    REQUEST_TIMEOUT(408),
    REQUEST_CONFLICT(409),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500),
    GATEWAY_TIMEOUT(504);

    /**
     * Checks whether the status code implies one that may succeed when retried.
     *
     * @param statusCode An HTTP status code
     * @return True if {@code statusCode} is a server error, a request timeout or too many requests.
     */
    public static boolean isRetryableStatusCode(int statusCode) {
        // With the range below, 500 to 598, plus 408 and 429.
        return isServerError(statusCode) ||
                statusCode == REQUEST_TIMEOUT.intCode ||
                statusCode == TOO_MANY_REQUESTS.intCode;
    }

    /**
     * Checks whether the status code implies a server error.
     *
     * @param statusCode An HTTP status code
     * @return True if {@code statusCode} is any server error status code.
     */
    public static boolean isServerError(int statusCode) {
        // The upper bound excludes 599.
        return statusCode >= INTERNAL_SERVER_ERROR.intCode && statusCode < 599;
    }

    public final int intCode;
}
