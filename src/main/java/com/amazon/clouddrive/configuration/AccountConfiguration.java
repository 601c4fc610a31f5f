package com.amazon.clouddrive.configuration;

/**
 * What a client needs to know about its account: where its endpoints are kept.
 */
public class AccountConfiguration {
    private final EndpointsCache endpointsCache;

    public AccountConfiguration(EndpointsCache endpointsCache) {
        this.endpointsCache = endpointsCache;
    }

    public EndpointsCache getEndpointsCache() {
        return endpointsCache;
    }
}
