/*
 * Shows a paused group upload. It sets up the shared blocked layout, then a title formatted with
 * the added file count and the tracker's total. A cancel button is shown, plus a resume button
 * that unpauses uploads through the upload manager.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;
import com.amazon.gallery.thor.uploadbanner.GroupPausedBannerState;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

import java.util.Locale;

public class GroupUploadPausedView extends GroupUploadBannerViewBase {
    public GroupUploadPausedView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);
        GroupPausedBannerState pausedState = (GroupPausedBannerState) uploadBannerState;
        GroupUploadStatusTracker groupUploadStatusTracker = pausedState.getGroupUploadStatusTracker();

        setupCommonBlockedView(true);

        // The arguments are the added count first and the total second; for example, 4 and 10. The
        // default locale decides number formatting.
        String pausedTextWithCount = String.format(Locale.getDefault(), getContext().getString(R.string.adrive_gallery_common_notification_upload_paused),
                groupUploadStatusTracker.getAddedFilePaths().size(), groupUploadStatusTracker.totalSize());
        uploadTitle.setText(pausedTextWithCount);

        showCancelButton();
        showResumeButton();
    }

    public final void showResumeButton() {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.adrive_gallery_upload_banner_resume_uploads);
        // Resuming calls setAllQueuesPaused(false), which unpauses every queue the upload manager
        // holds, not only this group's.
        leftButton.setOnClickListener(view -> {
            getStateContext().uploadManager.setAllQueuesPaused(false);
        });
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
