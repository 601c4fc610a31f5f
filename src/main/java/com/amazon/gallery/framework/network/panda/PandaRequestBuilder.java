/*
 * Builds an OkHttp request against a fixed HTTPS host. It collects the path and query parameters
 * in a URL builder and the headers in a request builder, and build joins the two.
 */
package com.amazon.gallery.framework.network.panda;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A request builder for Panda requests which use OkHttp library.
 */
public class PandaRequestBuilder {
    public final Request.Builder requestBuilder = new Request.Builder();
    public final HttpUrl.Builder urlBuilder;

    public PandaRequestBuilder() {
        final HttpUrl httpsEndpoint = HttpUrl.parse("https://api.amazon.com");
        // HttpUrl.parse returns null instead of throwing for a malformed URL, so this check turns
        // that case into an exception at construction.
        if (httpsEndpoint == null) {
            throw new IllegalStateException("Endpoint URL https://api.amazon.com has format issues");
        }

        urlBuilder = httpsEndpoint.newBuilder();
    }

    public PandaRequestBuilder withPath(String sitemapPath) {
        // Sets the path as already encoded and replaces any earlier path, so callers must pass
        // escaped text.
        this.urlBuilder.encodedPath(sitemapPath);
        return this;
    }

    public PandaRequestBuilder withAuthHeader(String accessToken) {
        this.requestBuilder.addHeader("Authorization", accessToken);
        return this;
    }

    public PandaRequestBuilder withQueryParams(String queryKey, String queryValue) {
        // Encodes the value and appends it rather than replacing it, so repeated keys produce
        // repeated parameters.
        this.urlBuilder.addQueryParameter(queryKey, queryValue);
        return this;
    }

    public Request build() {
        // The URL is attached only here, so every path and query call must come before build.
        requestBuilder.url(urlBuilder.build());
        return requestBuilder.build();
    }
}
