/*
 * Group banner state with no data of its own that only selects the WaitingForWifi view. The
 * finished state enters it when the queue or a video is waiting for Wi-Fi.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

/**
 * State for displaying waiting for wifi state.
 */
public class GroupWaitingForWifiBannerState extends GroupUploadBannerStateBase {
    public GroupWaitingForWifiBannerState(GroupUploadBannerStateContext stateContext, final GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.WaitingForWifi;
    }
}
