package com.amazon.gallery.framework.network.exceptions;

/**
 * A request kept failing with transient errors until its retries ran out.
 */
public class RetryLimitExceededException extends TerminalException {

    public RetryLimitExceededException(final String message, final Exception cause) {
        super(message, cause);
    }
}
