/*
 * Idle banner state with the empty view type; when an auto-save scan starts, the machine moves
 * into the scan banner state.
 */
package com.amazon.gallery.thor.uploadbanner;

public class EmptyBannerState extends HomeUploadBannerStateBase {

    public EmptyBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.Empty;
    }


    @Override
    public void onAutoSaveScanStarted() {
        getStateMachine().setState(new AutoSaveScanBannerState(getStateContext()));
    }
}
