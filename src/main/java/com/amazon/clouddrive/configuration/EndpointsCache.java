package com.amazon.clouddrive.configuration;

/**
 * Keeps the account's endpoints between calls; getEndpoints gives null until some are cached.
 */
public interface EndpointsCache {
    Endpoints getEndpoints();

    void cacheEndpoints(Endpoints endpoints);
}
