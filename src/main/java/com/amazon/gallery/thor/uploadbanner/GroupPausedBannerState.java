/*
 * Group banner state that reports the group-paused view type and adds nothing beyond the base
 * group state built from a context and a tracker.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

public class GroupPausedBannerState extends GroupUploadBannerStateBase {

    public GroupPausedBannerState(GroupUploadBannerStateContext stateContext, GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupPaused;
    }
}
