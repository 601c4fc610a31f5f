/*
 * Banner state that reports the auto-save-disabled view type and otherwise inherits all behavior
 * from its base state.
 */
package com.amazon.gallery.thor.uploadbanner;

public class AutoSaveDisabledBannerState extends HomeUploadBannerStateBase {
    public AutoSaveDisabledBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.AutoSaveDisabled;
    }
}
