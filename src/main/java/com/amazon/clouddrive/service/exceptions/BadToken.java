/*
 * ActionRequiredException subtype with only default and message constructors, no cause.
 */
package com.amazon.clouddrive.service.exceptions;

public final class BadToken extends ActionRequiredException {

    public BadToken() {
        super();
    }

    public BadToken(String message) {
        super(message);
    }

}
