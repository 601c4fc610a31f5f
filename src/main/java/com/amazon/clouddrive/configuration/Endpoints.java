package com.amazon.clouddrive.configuration;

import com.amazon.clouddrive.utils.Optional;

import java.io.Serializable;

/**
 * The account's own service endpoints: one for metadata calls and one for content transfers.
 */
public final class Endpoints implements Serializable {

    private final String metaDataEndpoint;
    private final String contentEndpoint;
    private final String marketplace;

    /**
     * @param marketplace the marketplace the account signed up in, or null when it is not known
     */
    public Endpoints(String metaDataEndpoint, String contentEndpoint, String marketplace) {
        this.metaDataEndpoint = metaDataEndpoint;
        this.contentEndpoint = contentEndpoint;
        this.marketplace = marketplace;
    }

    public String getMetaDataEndpoint() {
        return metaDataEndpoint;
    }

    public String getContentEndpoint() {
        return contentEndpoint;
    }

    public Optional<String> getMarketplace() {
        return Optional.fromNullable(marketplace);
    }
}
