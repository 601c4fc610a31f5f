package com.amazon.clouddrive.exceptions;

/**
 * A failure that repeating the same request will not cure.
 */
public class NoRetryException extends CloudDriveException {

    public NoRetryException() {
    }

    public NoRetryException(String message) {
        super(message);
    }

    public NoRetryException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoRetryException(Throwable cause) {
        super(cause);
    }
}
