package com.amazon.clouddrive.exceptions;

/**
 * A service answer that cannot be used, such as one that does not parse.
 */
public class NoRetryServiceException extends NoRetryException {

    public NoRetryServiceException() {
    }

    public NoRetryServiceException(String message) {
        super(message);
    }

    public NoRetryServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoRetryServiceException(Throwable cause) {
        super(cause);
    }
}
