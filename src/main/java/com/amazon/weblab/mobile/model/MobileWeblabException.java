package com.amazon.weblab.mobile.model;

/**
 * Represents an Mobile Weblab error.
 */
public class MobileWeblabException extends Exception {

    /**
     * Initializes MobileWeblabException with the given parameter.
     * 
     * @param description The description of the exception.
     */
    public MobileWeblabException(final String description) {
        // Checked exception, so callers of restore and save must handle it.
        super(description);
    }

    /**
     * Initializes MobileWeblabException with the given parameter.
     * 
     * @param ex The inner exception.
     */
    public MobileWeblabException(final Throwable ex) {
        // With only a cause, the message is taken from the cause by Exception.
        super(ex);
    }

    /**
     * Initializes MobileWeblabException with the given parameter.
     * 
     * @param description The description of the exception.
     * @param ex The inner exception.
     */
    public MobileWeblabException(final String description, final Throwable ex) {
        super(description, ex);
    }
}
