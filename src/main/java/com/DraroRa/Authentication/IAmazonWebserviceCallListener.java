package com.DraroRa.Authentication;

/**
 * For one call, exactly one of these callbacks is expected to report its outcome; response success
 * must still be checked inside onResponseComplete.
 */
public interface IAmazonWebserviceCallListener {

    /**
     * If this function is called, 'response' contains the result of the call. The success/failure status must be
     * examined based on the structure of the response. See documentation of each web service call in
     * that class' documentation.
     *
     * @param response
     *            Response object from the web service call.
     */
    void onResponseComplete(Object response);

    /**
     * Called in case of authentication failure, i.e. when device is unknown to Amazon or it has become de-registered.
     */
    void onAuthenticationFailed();

    /**
     * Called when the webservice call failed because of a network error. The caller should try to do another web request,
     * but it needs to wait for an appropriate amount of time. Caller should use exponential back-off to avoid jamming
     * the network.
     */
    void onNetworkFailure();

    /**
     * Called when the result of the webservice call couldn't be parsed because the response stream's content didn't
     * match the expected structure.
     */
    void onParseError();

}
