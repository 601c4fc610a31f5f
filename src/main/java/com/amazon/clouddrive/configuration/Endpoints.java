package com.amazon.clouddrive.configuration;

import java.io.Serializable;

/**
 * The account's own service endpoints: one for metadata calls and one for content transfers.
 */
public final class Endpoints implements Serializable {

    private final String metaDataEndpoint;
    private final String contentEndpoint;

    public Endpoints(String metaDataEndpoint, String contentEndpoint) {
        this.metaDataEndpoint = metaDataEndpoint;
        this.contentEndpoint = contentEndpoint;
    }

    public String getMetaDataEndpoint() {
        return metaDataEndpoint;
    }

    public String getContentEndpoint() {
        return contentEndpoint;
    }
}
