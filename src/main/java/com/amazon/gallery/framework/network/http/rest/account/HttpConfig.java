package com.amazon.gallery.framework.network.http.rest.account;

/**
 * Supplies the default REST endpoint for an app id.
 */
public interface HttpConfig {

    /**
     * Get the default service endpoint hosting a REST API.
     *
     * @param id - The app id.
     * @return - Default endpoint.
     */
    Endpoint getDefaultEndpoint(int id);
}
