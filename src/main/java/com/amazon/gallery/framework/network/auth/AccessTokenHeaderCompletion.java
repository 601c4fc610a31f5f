package com.amazon.gallery.framework.network.auth;

/**
 * Callback pair for an asynchronous token load; exactly one of the two methods is expected per
 * request.
 */
public interface AccessTokenHeaderCompletion {

    /**
     * Called when loading the access token has completed.
     *
     * @param value The access token value.
     */
    void onCompleted(String value);

    /**
     * Called when loading the access token has failed.
     */
    void onFailed();
}
