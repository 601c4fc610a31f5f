/*
 * Marker subtype of ActionRequiredException, constructed either without arguments or with a
 * message.
 */
package com.amazon.clouddrive.service.exceptions;

public final class PreConditionFailure extends ActionRequiredException {
    public PreConditionFailure() {
        super();
    }

    public PreConditionFailure(String message) {
        super(message);
    }
}
