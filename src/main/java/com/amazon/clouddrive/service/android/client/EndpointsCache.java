package com.amazon.clouddrive.service.android.client;

/**
 * A caching mechanism for the customer's content and meta data endpoints.
 */
public interface EndpointsCache {

    /**
     * @param endpoints The {@link Endpoints} to cache.
     */
    void cacheEndpoints(Endpoints endpoints);

    /**
     * @return True if there are items in the cache. False if this cache contains no items.
     */
    boolean areEndpointsCached();

    /**
     * @return The cached {@link Endpoints}.
     */
    Endpoints getEndpoints();
}
