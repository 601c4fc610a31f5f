package com.amazon.clouddrive.exceptions;

/**
 * The request conflicts with an existing node (HTTP 409); the node id names it.
 */
public class ConflictError extends NoRetryException {

    public ConflictError() {
    }

    public ConflictError(String message) {
        super(message);
    }

    public ConflictError(String message, Throwable cause) {
        super(message, cause);
    }

    public ConflictError(Throwable cause) {
        super(cause);
    }
}
