/*
 * Versioned manifest text that can check itself against a config before use.
 */
package com.amazon.bueller.photos.screensaver.album.cloud;

import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

public interface Manifest {
    int getVersion();
    String getContents();
    boolean isValid(CloudFrontConfig cloudFrontConfig);

}
