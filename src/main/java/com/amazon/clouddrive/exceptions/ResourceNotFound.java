/*
 * Subclass of NoRetryException, and so of CloudDriveException, with no fields; the no-argument
 * constructor leaves message and cause null.
 */
package com.amazon.clouddrive.exceptions;

/**
 * The node or resource does not exist (HTTP 404).
 */
public class ResourceNotFound extends NoRetryException {

    public ResourceNotFound() {
    }

    public ResourceNotFound(String message) {
        super(message);
    }

    public ResourceNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceNotFound(Throwable cause) {
        super(cause);
    }
}
