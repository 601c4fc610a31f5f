/*
 * Group banner for an upload queue stopped by a blocker. populateView casts the state to
 * GroupCommonBlockedBannerState, so it must only receive that state type. It takes that state's
 * blocker, switches the bar to the paused look with a cancel button, and titles it with the
 * notification title for that blocker.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;

import com.amazon.gallery.framework.kindle.notifications.UploadNotificationStringUtils;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;
import com.amazon.gallery.thor.uploadbanner.GroupCommonBlockedBannerState;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

public class GroupCommonBlockedView extends GroupUploadBannerViewBase {

    public GroupCommonBlockedView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        // Runs first so the tracker the cancel button reads is stored, and so the status bar is
        // made visible, since displaysContent returns true.
        super.populateView(context, uploadBannerState);

        final UploadQueueBlocker blocker =
                ((GroupCommonBlockedBannerState) uploadBannerState).getUploadQueueBlocker();
        setupCommonBlockedView(true);
        uploadTitle.setText(UploadNotificationStringUtils.getNotificationTitleForBlocker(getContext(), blocker));
        showCancelButton();
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
