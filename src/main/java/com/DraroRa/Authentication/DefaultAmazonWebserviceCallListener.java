package com.DraroRa.Authentication;

// Default implementation of the callback listener. It silently ignores all callbacks.

public class DefaultAmazonWebserviceCallListener implements IAmazonWebserviceCallListener {

    // CHECKSTYLE:OFF UtilityClassCheck
    // CHECKSTYLE:OFF HideUtilityClassConstructor
    public DefaultAmazonWebserviceCallListener() {
    }
    // CHECKSTYLE:ON HideUtilityClassConstructor
    // CHECKSTYLE:ON UtilityClassCheck

    @Override
    public void onResponseComplete(final Object response) {
    }

    /**
     * All callbacks are no-ops, so a caller using this default gets no signal of failure.
     */
    @Override
    public void onAuthenticationFailed() {
    }

    /**
     * Network failures are dropped as well, so no retry happens unless a subclass overrides this.
     */
    @Override
    public void onNetworkFailure() {
        // Requester should retry if applicable
    }

    @Override
    public void onParseError() {
    }

}
