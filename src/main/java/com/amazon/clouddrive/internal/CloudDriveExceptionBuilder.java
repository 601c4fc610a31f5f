/*
 * Collects an HTTP status code plus an optional error code, message and node id, then maps the
 * status to an exception type in build. withCode, withMessage and withNodeId return the same
 * builder and may be called in any order, since build reads the fields only at the end; any left
 * unset stay null.
 */
package com.amazon.clouddrive.internal;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.ConflictError;
import com.amazon.clouddrive.exceptions.Forbidden;
import com.amazon.clouddrive.exceptions.InvalidParameter;
import com.amazon.clouddrive.exceptions.NoRetryException;
import com.amazon.clouddrive.exceptions.PreConditionFailure;
import com.amazon.clouddrive.exceptions.ResourceNotFound;
import com.amazon.clouddrive.exceptions.TooManyRequests;

/**
 * Turns an unsuccessful HTTP answer into the matching exception: client errors (4xx) into the
 * {@link NoRetryException} kinds, throttling and server errors into retryable ones.
 */
public class CloudDriveExceptionBuilder {
    private final int httpCode;
    private String code;
    private String message;
    private String nodeId;

    public CloudDriveExceptionBuilder(int httpCode) {
        this.httpCode = httpCode;
    }

    public CloudDriveExceptionBuilder withCode(String code) {
        this.code = code;
        return this;
    }

    public CloudDriveExceptionBuilder withMessage(String message) {
        this.message = message;
        return this;
    }

    public CloudDriveExceptionBuilder withNodeId(String nodeId) {
        this.nodeId = nodeId;
        return this;
    }

    public CloudDriveException build() {
        // Without a message the text names the status; for example, a 503 with no message gives
        // "Non-successful response code: 503".
        String text = message != null ? message : "Non-successful response code: " + httpCode;
        CloudDriveException exception;
        switch (httpCode) {
            case 400:
                exception = new InvalidParameter(text);
                break;
            case 403:
                exception = new Forbidden(text);
                break;
            case 404:
                exception = new ResourceNotFound(text);
                break;
            case 409:
                exception = new ConflictError(text);
                break;
            case 412:
                exception = new PreConditionFailure(text);
                break;
            case 429:
                exception = new TooManyRequests(text);
                break;
            default:
                // Statuses without their own case are split by range. For example, 418 falls in
                // 400 to 499 and yields NoRetryException, while 503, or any code outside that
                // range such as a 2xx, yields a plain CloudDriveException.
                exception = httpCode >= 400 && httpCode < 500 ? new NoRetryException(text) : new CloudDriveException(text);
                break;
        }
        // Status, code and node id are set on whichever type was chosen above, and code and node
        // id may be null.
        exception.setHttpCode(httpCode);
        exception.setCode(code);
        exception.setNodeId(nodeId);
        return exception;
    }
}
