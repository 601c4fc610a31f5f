package com.amazon.gallery.thor.uploadbanner.views;

import com.amazon.gallery.thor.uploadbanner.UploadBanner;

/**
 * Interface to manage creation of UploadBanner Views.
 */
public interface UploadBannerViewManager {
    /**
     * Place the desired state view.
     */
    void displayStateView(final UploadBannerView uploadBannerView);

    /**
     * Create the UploadBannerView for the provided UploadBannerType.
     */
    UploadBannerView createViewInstance(final UploadBanner.BannerType uploadBannerType);
}
