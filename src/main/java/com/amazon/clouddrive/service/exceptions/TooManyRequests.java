/*
 * RetryException subtype carrying at most a message, with no cause constructor.
 */
package com.amazon.clouddrive.service.exceptions;

public final class TooManyRequests extends RetryException {
    public TooManyRequests() {
        super();
    }

    public TooManyRequests(String message) {
        super(message);
    }
}
