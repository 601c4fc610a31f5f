/*
 * Marker subtype of RetryException, built with no arguments or a message.
 */
package com.amazon.clouddrive.service.exceptions;

public final class SystemFault extends RetryException {

    public SystemFault() {
        super();
    }

    public SystemFault(String message) {
        super(message);
    }

}
