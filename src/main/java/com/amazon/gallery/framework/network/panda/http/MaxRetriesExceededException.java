package com.amazon.gallery.framework.network.panda.http;

import java.util.Locale;

import lombok.Data;

/**
 * Indicates that the call to a remote service was not a success
 * after repeating several times.
 */
@Data
public class MaxRetriesExceededException extends Exception
{
    /**
     * The exception from the final attempt; may be null if that attempt returned a response.
     */
    public final Exception innerException;

    public MaxRetriesExceededException(int numberOfAttemptsAlreadyTaken,
                                       int maxNumberOfRetriesAllowed,
                                       Exception innerException)
    {
        // Locale.US keeps the digits in the message independent of the device locale.
        super(String.format(Locale.US, "Number of attempts = %d reached the maximum allowed = %d",
                numberOfAttemptsAlreadyTaken,
                maxNumberOfRetriesAllowed));
        this.innerException = innerException;
    }
}
