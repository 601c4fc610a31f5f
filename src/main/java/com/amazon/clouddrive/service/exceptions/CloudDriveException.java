/*
 * Checked root exception of these service errors; RetryException extends it directly.
 */
package com.amazon.clouddrive.service.exceptions;

/**
 * This is the root exception for
 * the types of service exceptions that can occur.
 */
public class CloudDriveException extends Exception {

    public CloudDriveException() {
    }

    /**
     * Calls the no-argument super constructor, so getMessage() stays null instead of taking the
     * cause's text as Exception(Throwable) would.
     */
    public CloudDriveException(Throwable cause) {
        this.initCause(cause);
    }

    public CloudDriveException(String message) {
        super(message);
    }

    public CloudDriveException(String message, Throwable cause) {
        super(message);
        this.initCause(cause);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
