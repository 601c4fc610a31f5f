/*
 * NoRetryException subtype built with or without a message; no cause.
 */
package com.amazon.clouddrive.service.exceptions;

public final class Forbidden extends NoRetryException {

    public Forbidden() {
        super();
    }

    public Forbidden(String message) {
        super(message);
    }
}
