/*
 * A RemoteException subtype thrown when the OTA service cannot be bound, so callers of the
 * controller's service methods can catch it as RemoteException. It stores its own message or cause
 * and returns them from getMessage and getCause.
 */
package com.amazon.dcp.ota;

import android.os.RemoteException;

/**
 * This is thrown when the service isn't available for some reason.
 */
public class OTAUnavailableException extends RemoteException {

    /**
     * Prevent serializable warnings.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Hold the message under which this exception is thrown.
     */
    private String mMessage;

    /**
     * Hold the cause for this exception, if any.
     */
    private Throwable mCause;

    /**
     * Init the exception with the specified message.
     * @param message
     */
    public OTAUnavailableException(final String message) {
        mMessage = message;
    }

    /**
     * Init the exception with the cause that throws this exception.
     * @param cause
     */
    public OTAUnavailableException(final Throwable cause) {
        // Each constructor sets only one field. Built from a cause, getMessage returns null; built
        // from a message, getCause returns null.
        mCause = cause;
    }

    /** {@inheritDoc} */
    @Override
    public String getMessage() {
        return mMessage;
    }

    /** {@inheritDoc} */
    @Override
    public Throwable getCause() {
        return mCause;
    }
}
