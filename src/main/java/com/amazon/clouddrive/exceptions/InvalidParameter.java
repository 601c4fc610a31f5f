/*
 * No-retry failure with no state of its own; each constructor forwards its arguments, so catching
 * NoRetryException also catches this.
 */
package com.amazon.clouddrive.exceptions;

/**
 * The request was not valid (HTTP 400).
 */
public class InvalidParameter extends NoRetryException {

    public InvalidParameter() {
    }

    public InvalidParameter(String message) {
        super(message);
    }

    public InvalidParameter(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidParameter(Throwable cause) {
        super(cause);
    }
}
