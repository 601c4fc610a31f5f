/*
 * Base for the banners shown in a group's upload status bar. inflateView inflates the group upload
 * status layout and caches its widgets in fields. populateView then takes the upload status
 * tracker from the state and shows or hides the bar by displaysContent, so it must run after
 * inflateView, and subclasses call it before touching widgets. Helpers switch the bar to a paused
 * look and wire the right button either to a cancel dialog for files not yet added or to
 * dismissing the banner.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Group;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateBase;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

public abstract class GroupUploadBannerViewBase implements UploadBannerView {

    public GroupUploadBannerStateContext stateContext;
    public View uploadStatusBar;
    public ImageView uploadThumbnailImageView;
    public ImageView uploadStatusIconImageView;
    public TextView uploadTitle;
    public TextView uploadMessage;
    public ProgressBar uploadProgressBar;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Set by populateView and read only when a button is clicked, so the listeners use the tracker
     * from the latest populate, not the one current when the button was wired.
     */
    public GroupUploadStatusTracker groupUploadStatusTracker;

    public GroupUploadBannerViewBase(final GroupUploadBannerStateContext stateContext) {
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(final LayoutInflater layoutInflater, final ViewGroup parentView) {
        // These lookups fill the fields that populateView and the button helpers use; calling
        // either before inflateView dereferences null fields.
        final View uploadStatusView = layoutInflater.inflate(R.layout.group_upload_status_view, parentView);
        uploadStatusBar = uploadStatusView.findViewById(R.id.upload_status_bar);
        uploadProgressBar = (ProgressBar) uploadStatusView.findViewById(R.id.group_upload_progress_bar);
        uploadTitle = (TextView) uploadStatusView.findViewById(R.id.upload_title);
        uploadMessage = (TextView) uploadStatusView.findViewById(R.id.upload_message);
        uploadThumbnailImageView = (ImageView) uploadStatusView.findViewById(R.id.upload_thumbnail);
        uploadStatusIconImageView = (ImageView) uploadStatusView.findViewById(R.id.upload_status_icon);
        leftButton = (TextView) uploadStatusView.findViewById(R.id.left_button);
        rightButton = (TextView) uploadStatusView.findViewById(R.id.right_button);
    }

    @Override
    public void detachFromView() {

    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        // The cast assumes every state given to a group view is a GroupUploadBannerStateBase; any
        // other type throws ClassCastException.
        groupUploadStatusTracker = ((GroupUploadBannerStateBase) uploadBannerState).getGroupUploadStatusTracker();
        // Subclasses control visibility through displaysContent; a subclass that hides the bar
        // must still call this first to record the tracker.
        uploadStatusBar.setVisibility(displaysContent() ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the bar into the paused look: blue paused icon in place of the thumbnail, no left
     * button or message, and the cancel button only when showCancel is true.
     */
    public void setupCommonBlockedView(final boolean showCancel) {
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout while the paused
        // icon is shown.
        uploadThumbnailImageView.setVisibility(View.INVISIBLE);
        uploadStatusIconImageView.setImageDrawable(getContext().getDrawable(R.drawable.ic_paused_blue));
        uploadStatusIconImageView.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        uploadMessage.setVisibility(View.GONE);

        if (showCancel) {
            showCancelButton();
        }
    }

    public void showCancelButton() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.adrive_gallery_cancel_button);
        // The dialog is built at click time from the tracker's not-yet-added file paths, so it
        // reflects the most recent populateView.
        rightButton.setOnClickListener(view -> {
                GroupUploadCancelDialogFragment cancelDialog =
                        GroupUploadCancelDialogFragment.newInstance(groupUploadStatusTracker.getNotAddedFilePaths());
                // Active and pending dialogs are dismissed before queuing, so the cancel dialog is
                // the next one to appear.
                stateContext.dialogManager.dismissActiveAndPendingDialogs();
                (new ShowDialogFragmentSyncTask(stateContext.activity) {
                    @Override
                    public PersistentDialogFragment createDialogFragment() {
                        return cancelDialog;
                    }
                }).queue();
        });
    }

    public void showDismissButton() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.adrive_gallery_common_dialog_dismiss);
        rightButton.setOnClickListener(view -> {
            // The group is read at click time from the state context; a null group would throw at
            // getGroupId below.
            final Group group = stateContext.group;
            // The snackbar for this tracker and group is shown before the group's uploads
            // destination is removed.
            stateContext.addToGroupsForUploadsHelper.displaySnackBarMessage(groupUploadStatusTracker, group, false);
            stateContext.uploadsDestinationUtil.removeUploadsDestination(group.getGroupId());
            // The bar is hidden directly, without going through populateView.
            uploadStatusBar.setVisibility(View.GONE);
        });
    }

    public Context getContext() {
        return stateContext.context;
    }

    public GroupUploadBannerStateContext getStateContext() {
        return stateContext;
    }
}
