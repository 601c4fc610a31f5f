/*
 * NoRetryException subtype constructed either without arguments or with a message text.
 */
package com.amazon.clouddrive.service.exceptions;

public final class ResourceNotFound extends NoRetryException {
    public ResourceNotFound() {
        super();
    }

    public ResourceNotFound(String message) {
        super(message);
    }
}
