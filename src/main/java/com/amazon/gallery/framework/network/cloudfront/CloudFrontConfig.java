/*
 * Maps each deployment stage to a CloudFront distribution and builds https URIs on that host for a
 * given encoded file path.
 */
package com.amazon.gallery.framework.network.cloudfront;

import android.net.Uri;

public enum CloudFrontConfig {
    Development("dexampledev"),
    Staging("dexamplestage"),
    Production("dexampleprod"),;

    /**
     * Each constant builds its builder once and reuses it; each call replaces only the path.
     */
    private final Uri.Builder builder;

    private CloudFrontConfig(String distribution) {
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(distribution + ".cloudfront.net");
        this.builder = builder;
    }

    public final Uri getCloudFrontURI(String fileName) {
        // encodedPath takes fileName as already encoded, so it is not escaped here.
        return builder.encodedPath(fileName).build();
    }

    public final String getCloudFrontURL(String fileName) {
        return getCloudFrontURI(fileName).toString();
    }

}
