/*
 * RetryException subtype that adds no state, only default and message constructors.
 */
package com.amazon.clouddrive.service.exceptions;

public final class SystemUnavailable extends RetryException {

    public SystemUnavailable() {
        super();
    }

    public SystemUnavailable(String message) {
        super(message);
    }

}
