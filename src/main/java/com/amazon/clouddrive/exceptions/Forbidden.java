/*
 * Subclass of NoRetryException that adds no state; each constructor passes its message and cause
 * straight up.
 */
package com.amazon.clouddrive.exceptions;

/**
 * The account may not do this (HTTP 403).
 */
public class Forbidden extends NoRetryException {

    public Forbidden() {
    }

    public Forbidden(String message) {
        super(message);
    }

    public Forbidden(String message, Throwable cause) {
        super(message, cause);
    }

    public Forbidden(Throwable cause) {
        super(cause);
    }
}
