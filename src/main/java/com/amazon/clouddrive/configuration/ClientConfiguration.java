/*
 * Immutable settings made through the nested Builder: build copies the builder's fields into final
 * fields, so later changes to the builder leave built objects alone. A missing HTTP client becomes
 * a new OkHttpClient at build time. The master endpoint defaults to the clouddrive.master.endpoint
 * system property, or DEFAULT_MASTER_ENDPOINT when that property is unset.
 */
package com.amazon.clouddrive.configuration;

import okhttp3.OkHttpClient;

/**
 * How a client talks to the service: the HTTP client (which carries the account's authentication),
 * the user agent, how often a failed call is tried again, and the master endpoint that tells an
 * account its endpoints.
 */
public final class ClientConfiguration {

    public static final String DEFAULT_MASTER_ENDPOINT = "https://drive.amazonaws.com/drive/v1/";
    /**
     * Used unless setMaxErrorRetry is called; that setter stores whatever int it gets, with no
     * range check.
     */
    public static final int DEFAULT_MAX_ERROR_RETRY = 3;

    private final String userAgent;
    private final OkHttpClient httpClient;
    private final int maxErrorRetry;
    private final String masterEndpoint;

    private ClientConfiguration(Builder builder) {
        this.userAgent = builder.userAgent;
        // Each build without a client gets its own OkHttpClient, and with it its own connection
        // pool, rather than sharing one.
        this.httpClient = builder.httpClient != null ? builder.httpClient : new OkHttpClient();
        this.maxErrorRetry = builder.maxErrorRetry;
        this.masterEndpoint = builder.masterEndpoint;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public String getMasterEndpoint() {
        return masterEndpoint;
    }

    /**
     * Builds a {@link ClientConfiguration}.
     */
    public static final class Builder {
        /**
         * Starts as an empty string, not null, so a configuration built without setUserAgent
         * returns an empty string.
         */
        private String userAgent = "";
        private OkHttpClient httpClient;
        private int maxErrorRetry = DEFAULT_MAX_ERROR_RETRY;
        /**
         * Read when the Builder is created, not at build, so setting the property later affects
         * only builders made after that.
         */
        private String masterEndpoint = System.getProperty("clouddrive.master.endpoint", DEFAULT_MASTER_ENDPOINT);

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setMaxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        public Builder setMasterEndpoint(String masterEndpoint) {
            this.masterEndpoint = masterEndpoint;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
