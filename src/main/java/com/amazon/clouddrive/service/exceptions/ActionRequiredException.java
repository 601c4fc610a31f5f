/*
 * Subtype of NoRetryException carrying a message and optional cause, extended by BadToken,
 * ConflictError and PreConditionFailure.
 */
package com.amazon.clouddrive.service.exceptions;

public class ActionRequiredException extends NoRetryException {
    public ActionRequiredException() {
        super();
    }
    public ActionRequiredException(String message) {
        super(message);
    }
    public ActionRequiredException(String message, Throwable cause) {
        super(message, cause);
    }
}
