/*
 * Maps each deployment stage to a CloudFront distribution host and builds full URLs by appending a
 * path.
 */
package com.amazon.bueller.photos.network;

public enum CloudFrontConfig {
    Development("dev-distribution"),
    Staging("staging-distribution"),
    Production("prod-distribution");
    
    private final String urlTemplate;

    private CloudFrontConfig(String cloudFrontUrl) {
        // The host is filled in first and "/%s" is appended afterwards, so the template keeps a
        // literal %s for the path.
        this.urlTemplate = String.format("https://%s.cloudfront.example", new Object[]{cloudFrontUrl}) + "/%s";
    }

    public final String getCloudFrontURL(String path) {
        return String.format(this.urlTemplate, new Object[]{path});
    }
}
