package com.DraroRa.Authentication;

/** This class represents a web service response for a DeregisterDevice call.
 * If mError is not null, an error has occurred.
 */
public final class DeregisterDeviceResponse {
    /**
     * If this object is set to a non-null value, it indicates failure of the request.
     */
    public DeregisterDeviceError mError;

}
