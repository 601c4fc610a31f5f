package com.amazon.clouddrive.exceptions;

/**
 * A precondition of the request failed (HTTP 412), for example a stale upload.
 */
public class PreConditionFailure extends NoRetryException {

    public PreConditionFailure() {
    }

    public PreConditionFailure(String message) {
        super(message);
    }

    public PreConditionFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public PreConditionFailure(Throwable cause) {
        super(cause);
    }
}
