package com.amazon.clouddrive.exceptions;

/**
 * The service is throttling the client (HTTP 429); the call may be tried again later.
 */
public class TooManyRequests extends CloudDriveException {

    public TooManyRequests() {
    }

    public TooManyRequests(String message) {
        super(message);
    }

    public TooManyRequests(String message, Throwable cause) {
        super(message, cause);
    }

    public TooManyRequests(Throwable cause) {
        super(cause);
    }
}
