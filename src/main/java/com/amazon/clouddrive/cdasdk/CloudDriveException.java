package com.amazon.clouddrive.cdasdk;

/**
 * A failed call of the cloud drive SDK; the cause is the HTTP or network failure.
 */
public class CloudDriveException extends Exception {

    public CloudDriveException(String message) {
        super(message);
    }

    public CloudDriveException(Throwable cause) {
        super(cause);
    }
}
