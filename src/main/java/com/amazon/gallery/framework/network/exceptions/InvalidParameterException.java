package com.amazon.gallery.framework.network.exceptions;

/**
 * A request could not be built from the given parameters; retrying cannot help.
 */
public class InvalidParameterException extends TerminalException {

    public InvalidParameterException(final String message) {
        super(message);
    }

    public InvalidParameterException(final String message, final Exception cause) {
        super(message, cause);
    }
}
