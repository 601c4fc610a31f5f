/*
 * HttpConfig for production that answers every request for a default endpoint with the cloud drive
 * master endpoint.
 */
package com.amazon.gallery.framework.kindle.network.http.rest.account;

import com.amazon.clouddrive.configuration.ClientConfiguration;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;

/**
 * Production endpoint: the cloud drive master endpoint, from which the account's own endpoints
 * are looked up.
 */
public class KindleProdHttpConfig implements HttpConfig {
    private final AuthenticationManager authenticationManager;

    public KindleProdHttpConfig(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    @Override
    public Endpoint getDefaultEndpoint(int id) {
        // The id is not read: each call returns a new Endpoint for the master endpoint with the
        // flag set to true.
        return new Endpoint(ClientConfiguration.DEFAULT_MASTER_ENDPOINT, true);
    }
}
