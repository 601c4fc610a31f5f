package com.amazon.clouddrive.configuration;

/**
 * What a client needs to know about its account: which account it signs its requests for and where
 * its endpoints are kept.
 */
public class AccountConfiguration {
    private final EndpointsCache endpointsCache;
    private final String accountId;

    public AccountConfiguration(EndpointsCache endpointsCache, String accountId) {
        this.endpointsCache = endpointsCache;
        this.accountId = accountId;
    }

    public EndpointsCache getEndpointsCache() {
        return endpointsCache;
    }

    public String getAccountId() {
        return accountId;
    }
}
