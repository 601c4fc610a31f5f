package com.amazon.gallery.thor.uploadbanner;

/**
 * <p>The state that informs the user in terms of turning AutoSave on.</p>
 */
public class AutoSaveOffBannerState extends HomeUploadBannerStateBase {

    public AutoSaveOffBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.AutoSaveOff;
    }

    /**
     * Moves to the scan banner only when AutoSave is now on; turning it off again here leaves the
     * state unchanged.
     */
    @Override
    public void onAutoSavePreferenceChanged() {
        if (isAutoSaveOn()) {
            getStateMachine().setState(new AutoSaveScanBannerState(getStateContext()));
        }
    }
}
