package com.amazon.clouddrive.configuration;

/**
 * Keeps the account's endpoints between calls; getEndpoints gives null until some are cached. Cached
 * endpoints expire after a while, and are then asked again.
 */
public interface EndpointsCache {
    Endpoints getEndpoints();

    void cacheEndpoints(Endpoints endpoints);

    boolean cacheHasExpired();
}
