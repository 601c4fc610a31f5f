/*
 * Fills the banner for a group upload that ended in error. The base class populates first. The
 * title is a plural string built from the number of added file paths and the tracker's total size.
 * The icon and the dismiss button are always shown. A storage-specific message is set only when
 * the main upload error is NO_SPACE or NO_ACTIVE_SUBSCRIPTION.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadError;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.GroupUploadErrorBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

public class GroupUploadErrorView extends GroupUploadBannerViewBase {
    public GroupUploadErrorView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    /**
     * On Error, errors with a dedicated message:
     * 1. UploadError.NO_SPACE
     * 2. UploadError.NO_ACTIVE_SUBSCRIPTION
     */
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);
        // The cast assumes the caller passes a GroupUploadErrorBannerState; any other state type
        // throws ClassCastException here.
        GroupUploadErrorBannerState groupErrorState = (GroupUploadErrorBannerState)uploadBannerState;
        FinalUploadStatus finalStatus = groupErrorState.getFinalUploadStatus();

        GroupUploadStatusTracker statusTracker = groupErrorState.getGroupUploadStatusTracker();
        final boolean isNoSpaceError = finalStatus.mainUploadError == UploadError.NO_SPACE;
        final boolean isNoActiveSubscriptionError = finalStatus.mainUploadError == UploadError.NO_ACTIVE_SUBSCRIPTION;
        // Null out-of-storage details count as not blocked, so only an explicit "only videos
        // blocked" flag selects the video message.
        final boolean blocked = finalStatus.outOfStorageErrorDetails != null
                && finalStatus.outOfStorageErrorDetails.areOnlyVideosBlocked;

        int totalUploadedImagesCount = statusTracker.getAddedFilePaths().size();
        int total = statusTracker.totalSize();
        // The plural form is chosen by total, and the format arguments are the added count and the
        // total. For example, 3 added of 5 uses the form for 5 with arguments 3 and 5.
        uploadTitle.setText(getContext().getResources().getQuantityString(
                R.plurals.adrive_gallery_group_view_error_upload_message, total,
                totalUploadedImagesCount, total));
        uploadTitle.setVisibility(View.VISIBLE);
        uploadMessage.setVisibility(View.VISIBLE);

        uploadStatusIconImageView.setVisibility(View.VISIBLE);
        uploadStatusIconImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_report_abuse_blue));
        showDismissButton();

        // The video check must come first because both branches share the error test. NO_SPACE
        // with only videos blocked gives the video message. NO_SPACE with null details gives the
        // general message. Any other error leaves uploadMessage's text untouched even though it
        // was made visible above.
        if ((isNoSpaceError || isNoActiveSubscriptionError) && blocked) {
            setVideoStorageFullErrorMessage();
        } else if (isNoSpaceError || isNoActiveSubscriptionError) {
            setStorageFullErrorMessage();
        }
    }

    public final void setStorageFullErrorMessage() {
        uploadMessage.setText(R.string.adrive_gallery_group_upload_progress_error_storage_full_message);
    }

    public final void setVideoStorageFullErrorMessage() {
        uploadMessage.setText(R.string.adrive_gallery_group_upload_progress_error_video_storage_full_message);
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
