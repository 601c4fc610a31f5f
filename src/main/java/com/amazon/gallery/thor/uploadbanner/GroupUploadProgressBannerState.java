/*
 * Banner state that shows one group's upload progress and keeps the latest CommonUploadStatus.
 * When a further progress update arrives through jumpToProgressState, it swaps in the new status
 * and redraws, so the state machine keeps the same state object.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

/**
 * State for displaying progress information for a group.
 */
public class GroupUploadProgressBannerState extends GroupUploadBannerStateBase {

    public CommonUploadStatus uploadStatus;

    public GroupUploadProgressBannerState(final GroupUploadBannerStateContext stateContext, final CommonUploadStatus uploadStatus,
            final GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
        this.uploadStatus = uploadStatus;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupUploadProgress;
    }

    @Override
    public void jumpToProgressState(final CommonUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
        populateView();
    }
    public CommonUploadStatus getUploadStatus() {
        return uploadStatus;
    }
}
