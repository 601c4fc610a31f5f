/*
 * Shows the UploadProgress banner and keeps the latest CommonUploadStatus, replacing it on each
 * intermediate update.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;

public class UploadProgressBannerState extends HomeUploadBannerStateBase {
    public CommonUploadStatus uploadStatus;

    public UploadProgressBannerState(HomeUploadBannerStateContext stateContext, CommonUploadStatus uploadStatus) {
        super(stateContext);
        this.uploadStatus = uploadStatus;
    }

    @Override
    public UploadBanner.BannerType getViewType() {
        return UploadBanner.BannerType.UploadProgress;
    }

    @Override
    public void onIntermediateUploadStatus(CommonUploadStatus intermediateUploadStatus) {
        // Update our Upload Status and populate the view for the progress.
        uploadStatus = intermediateUploadStatus;

        // While the banner is detached populateView does nothing, but the stored status is still
        // updated and shown when the view is next created.
        populateView();
    }

    public CommonUploadStatus getUploadStatus() {
        return uploadStatus;
    }

}
