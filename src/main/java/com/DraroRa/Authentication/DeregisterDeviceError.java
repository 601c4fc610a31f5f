package com.DraroRa.Authentication;

/**
 * This class represents a response error from a DeregisterDevice web service call.
 * If this object was returned as part of DeregisterDeviceResponse, the call failed and caller
 * should examine mError to figure out what has gone wrong.
 */
public final class DeregisterDeviceError {
    /**
     * Device deregistration error.
     */
    public final DeregisterDeviceErrorType mErrorType;


    /** Constructor for DeregisterDeviceError, which assigns a DeregisterDeviceErrorType to mErrorType
     * @param errorType Error type for response.
     */
    public DeregisterDeviceError(final DeregisterDeviceErrorType errorType) {
        // The value is stored as given; a null error type is not rejected.
        mErrorType = errorType;
    }

}
