/*
 * CloudDriveException branch extended by SystemFault, SystemUnavailable and TooManyRequests.
 */
package com.amazon.clouddrive.service.exceptions;

public class RetryException extends CloudDriveException {
    public RetryException() {
        super();
    }

    public RetryException(String message) {
        super(message);
    }

}
