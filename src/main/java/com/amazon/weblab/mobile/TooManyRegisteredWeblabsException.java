package com.amazon.weblab.mobile;

/**
 * This Exception is thrown when MobileWeblabClientAttributes are set up for the
 * client to register too many weblabs.
 */
public class TooManyRegisteredWeblabsException
    extends IllegalStateException 
{
    /**
     * Initialize a new TooManyRegisteredWeblabsException with a message.
     * @param message the exception message
     */
    public TooManyRegisteredWeblabsException(String message) {
        // Extends IllegalStateException, so callers that catch IllegalStateException also catch
        // this one.
        super(message);
    }
}
