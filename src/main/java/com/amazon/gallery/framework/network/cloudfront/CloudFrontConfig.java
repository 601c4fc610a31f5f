/*
 * Maps each deployment stage to a CloudFront distribution and builds https URIs on that host for a
 * given encoded file path.
 */
package com.amazon.gallery.framework.network.cloudfront;

import android.net.Uri;
import android.os.Build;

public enum CloudFrontConfig {
    Development("dexampledev"),
    Staging("dexamplestage"),
    Production("dexampleprod"),;

    /** The same stages under the names some callers use. */
    public static final CloudFrontConfig DEVELOPMENT = Development;
    public static final CloudFrontConfig PRODUCTION = Production;

    /**
     * Each constant builds its builder once and reuses it; each call replaces only the path.
     */
    private final Uri.Builder builder;

    private CloudFrontConfig(String distribution) {
        final Uri.Builder builder = new Uri.Builder();
        // A run can point every distribution at another endpoint (e.g. a local test server).
        final String endpoint = System.getProperty("photos.cloudfront.endpoint");
        final Uri override = endpoint == null ? null : Uri.parse(endpoint);
        builder.scheme(override == null ? "https" : override.getScheme());
        builder.encodedAuthority(override == null ? distribution + ".cloudfront.net" : override.getEncodedAuthority());
        this.builder = builder;
    }

    public final Uri getCloudFrontURI(String fileName) {
        // encodedPath takes fileName as already encoded, so it is not escaped here.
        synchronized (builder) {
            return builder.encodedPath(fileName).build();
        }
    }

    public final String getCloudFrontURL(String fileName) {
        return getCloudFrontURI(fileName).toString();
    }

    /** Same URL as {@link #getCloudFrontURL(String)}, under the name the TV screens call. */
    public final String getCloudFrontString(String fileName) {
        return getCloudFrontURL(fileName);
    }

    /**
     * Picks the stage from the build: only "userdebug" builds use Staging; every other build type
     * uses Production.
     */
    public static CloudFrontConfig generateConfig() {
        return "userdebug".equals(Build.TYPE) ? Staging : Production;
    }

}
