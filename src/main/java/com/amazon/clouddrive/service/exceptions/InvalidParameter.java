/*
 * NoRetryException subtype that can also carry a cause, attached with initCause after the message
 * constructor runs.
 */
package com.amazon.clouddrive.service.exceptions;

public final class InvalidParameter extends NoRetryException {

    public InvalidParameter() {
        super();
    }

    public InvalidParameter(String message) {
        super(message);
    }

    public InvalidParameter(String message, Throwable cause) {
        super(message);
        this.initCause(cause);
    }
}
