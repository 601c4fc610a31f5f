/*
 * Shows the video storage full banner until video auto-save is turned off.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.model.media.MediaType;

public class VideoStorageFullBannerState extends HomeUploadBannerStateBase {
    public VideoStorageFullBannerState(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.VideoStorageFull;
    }

    @Override
    public void onAutoSavePreferenceChanged() {
        // Only the video setting matters here; turning off photo auto-save leaves this banner in
        // place.
        if (isAutoSaveOff(MediaType.VIDEO)) {
            getStateMachine().setState(new EmptyBannerState(getStateContext()));
        }
    }
}
