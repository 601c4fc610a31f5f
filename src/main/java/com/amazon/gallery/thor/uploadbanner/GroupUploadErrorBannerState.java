/*
 * Holds one group's final upload status so the group error banner can show it. The finished state
 * enters it when the status has an error other than a video waiting for Wi-Fi.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;

/**
 * State to display upload error information for a single group.
 */
public class GroupUploadErrorBannerState extends GroupUploadBannerStateBase {

    /**
     * Public and mutable; getFinalUploadStatus returns this same reference.
     */
    public FinalUploadStatus finalUploadStatus;

    public GroupUploadErrorBannerState(final GroupUploadBannerStateContext stateContext, final FinalUploadStatus finalUploadStatus,
            final GroupUploadStatusTracker groupUploadStatusTracker) {
        super(stateContext, groupUploadStatusTracker);
        this.finalUploadStatus = finalUploadStatus;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.GroupError;
    }

    public FinalUploadStatus getFinalUploadStatus() {
        return finalUploadStatus;
    }

}
