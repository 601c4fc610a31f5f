/*
 * Shows the banner for a group upload with files that could not be sent. It displays a paused
 * icon, an error title, a plural count of the failed file paths and a dismiss button. It also
 * offers a retry button that hands those paths to the group upload helper.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.GroupUploadFatalBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

import java.util.List;

public class GroupUploadFatalView extends GroupUploadBannerViewBase {
    public GroupUploadFatalView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);
        final GroupUploadFatalBannerState fatalUploadBannerState = (GroupUploadFatalBannerState) uploadBannerState;
        // The retry lambda below captures this list reference. A click therefore retries the paths
        // obtained at populate time, not whatever the state holds later.
        final List<String> fileNameToRetry = fatalUploadBannerState.getErrorFilePaths();
        final int failCount = fileNameToRetry.size();

        final Resources res = getContext().getResources();
        // failCount both selects the plural form and fills the placeholder. For example, 2
        // failures use the form for 2 with argument 2.
        final String errorMessages = res.getQuantityString(R.plurals.adrive_gallery_common_notification_upload_complete_with_error_subtitle, failCount, failCount);

        uploadStatusIconImageView.setVisibility(View.VISIBLE);
        uploadStatusIconImageView.setImageDrawable(res.getDrawable(R.drawable.ic_paused_blue));

        uploadTitle.setVisibility(View.VISIBLE);
        uploadTitle.setText(R.string.adrive_gallery_group_upload_progress_error_title);

        uploadMessage.setVisibility(View.VISIBLE);
        uploadMessage.setText(errorMessages);

        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.adrive_gallery_common_notification_upload_complete_with_error_retry);
        // A new listener replaces any earlier one each time populateView runs, so only the latest
        // path list is retried.
        leftButton.setOnClickListener(view -> getStateContext().groupUploadHelper.retryUploadByFilePaths(fileNameToRetry));
        showDismissButton();
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
