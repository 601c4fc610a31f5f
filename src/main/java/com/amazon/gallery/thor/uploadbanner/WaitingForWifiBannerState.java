/*
 * State that only shows the WaitingForWifi banner and adds no transitions of its own.
 */
package com.amazon.gallery.thor.uploadbanner;

public class WaitingForWifiBannerState extends HomeUploadBannerStateBase {
    public WaitingForWifiBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.WaitingForWifi;
    }
}
