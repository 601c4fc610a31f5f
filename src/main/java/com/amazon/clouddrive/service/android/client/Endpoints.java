/*
 * Immutable pair of metadata and content endpoint strings for one customer, kept by an
 * EndpointsCache; Serializable, so it can be stored with Java serialization.
 */
package com.amazon.clouddrive.service.android.client;

import java.io.Serializable;

/**
 * A class for caching the meta data and content endpoints.
 */
public final class Endpoints implements Serializable {

    /**
     * Set once in the constructor; null is not rejected, so the getters may return null.
     */
    private final String mMetaDataEndpoint;
    private final String mContentEndpoint;

    /**
     * @param metaDataEndpoint The meta data endpoint for the customer.
     * @param contentEndpoint The content endpoint for the customer.
     */
    public Endpoints(String metaDataEndpoint, String contentEndpoint) {
        mMetaDataEndpoint = metaDataEndpoint;
        mContentEndpoint = contentEndpoint;
    }

    /**
     * @return The meta data endpoint for the customer.
     */
    public final String getMetaDataEndpoint() {
        return mMetaDataEndpoint;
    }

    /**
     * @return The content endpoint for the customer.
     */
    public final String getContentEndpoint() {
        return mContentEndpoint;
    }
}
