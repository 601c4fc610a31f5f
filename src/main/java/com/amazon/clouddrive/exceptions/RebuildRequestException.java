package com.amazon.clouddrive.exceptions;

/**
 * The request can not be sent again as it is, for example because its content stream was used; it must be built anew before it is retried.
 */
public class RebuildRequestException extends CloudDriveException {

    public RebuildRequestException() {
    }

    public RebuildRequestException(String message) {
        super(message);
    }

    public RebuildRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public RebuildRequestException(Throwable cause) {
        super(cause);
    }
}
