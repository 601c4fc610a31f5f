/*
 * Marker subtype of ActionRequiredException, built with or without a message.
 */
package com.amazon.clouddrive.service.exceptions;

public final class ConflictError extends ActionRequiredException {

    public ConflictError() {
        super();
    }

    public ConflictError(String message) {
        super(message);
    }

}
