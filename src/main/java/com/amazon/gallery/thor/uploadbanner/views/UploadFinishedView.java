/*
 * Shows the banner for a finished upload run and picks one of three looks from the final status.
 * populateView casts the state to UploadFinishedBannerState, reads its FinalUploadStatus and sends
 * it to the error, blocker or success filler. inflateView must run first, because it assigns the
 * widget fields that every filler writes. A blocked status splits again: a queue the user paused
 * gets a resume button that unpauses every queue and records two metrics, while any other blocker
 * gets the paused icon with the button hidden.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.notifications.UploadNotificationStringUtils;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerHelper;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadFinishedBannerState;

import java.util.Locale;

public class UploadFinishedView extends UploadBannerViewBase {
    /**
     * Kept in its own field so the resume click handler can reach the metrics helper.
     */
    public HomeUploadBannerStateContext stateContext;

    public UploadFinishedView(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    public ImageView imageView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public Button actionButton;

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container, so the lookups below search within it.
        final View view = inflater.inflate(R.layout.upload_banner_finished, container);
        imageView = view.findViewById(R.id.upload_banner_finished_image_view);
        titleTextView = view.findViewById(R.id.upload_banner_finished_title);
        subtitleTextView = view.findViewById(R.id.upload_banner_finished_subtitle);
        actionButton = view.findViewById(R.id.upload_banner_finished_action_button);
    }

    @Override
    public void populateView(Context context, UploadBannerState uploadBannerState) {
        // Precondition: the state must be an UploadFinishedBannerState, or the cast throws
        // ClassCastException.
        FinalUploadStatus finalUploadStatus = ((UploadFinishedBannerState) uploadBannerState).getFinalUploadStatus();
        // Errors are checked before blockers, so a status that counts as both gets the error view.
        if (UploadFinishedBannerState.isUploadStateErrored(finalUploadStatus)) {
            populateErrorView(context, finalUploadStatus);
        } else if (UploadFinishedBannerState.isUploadStateBlocked(finalUploadStatus)) {
            populateBlockerView(context, finalUploadStatus);
        } else {
            populateSuccessView(context, finalUploadStatus);
        }
    }

    /**
     * Sets the icon and texts, and hides the action button, so no visibility an earlier
     * populate left on it carries over.
     */
    public final void populateSuccessView(Context context, FinalUploadStatus finalUploadStatus) {
        actionButton.setVisibility(View.GONE);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checked_blue));
        titleTextView.setText(R.string.adrive_gallery_upload_banner_finished_upload_complete);
        subtitleTextView.setText(R.string.adrive_gallery_upload_banner_finished_upload_complete_more);
    }

    public final void populateErrorView(Context context, FinalUploadStatus finalUploadStatus) {
        // Hidden so that a resume button left by an earlier paused populate does not stay on the
        // error view.
        actionButton.setVisibility(View.GONE);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error_blue));
        // Title and subtitle come from the same three inputs: the main error, the out-of-storage
        // details and the sidelined count.
        titleTextView.setText(UploadNotificationStringUtils.getNotificationTitleForError(context, finalUploadStatus.mainUploadError, finalUploadStatus.outOfStorageErrorDetails, finalUploadStatus.sidelinedCount));
        subtitleTextView.setText(UploadNotificationStringUtils.getNotificationSubtitleForError(context, finalUploadStatus.mainUploadError, finalUploadStatus.outOfStorageErrorDetails, finalUploadStatus.sidelinedCount));
    }

    public final void populateBlockerView(Context context, FinalUploadStatus finalUploadStatus) {
        // Only a queue the user paused gets the resume button and a count title. Any other blocker
        // gets blocker-specific texts and no button.
        if (finalUploadStatus.mainQueueBlocker == UploadQueueBlocker.USER_PAUSED_QUEUE) {
            populateUserPausedBlockerView(context, finalUploadStatus);
        } else {
            setupCommonPausedView(context, false);
            titleTextView.setText(UploadNotificationStringUtils.getNotificationTitleForBlocker(context, finalUploadStatus.mainQueueBlocker));
            subtitleTextView.setText(UploadNotificationStringUtils.getNotificationSubtitleForBlocker(context, finalUploadStatus.mainQueueBlocker));
        }
    }

    public final void populateUserPausedBlockerView(Context context, FinalUploadStatus finalUploadStatus) {
        setupCommonPausedView(context, true);
        // Math.min caps the uploaded count at the queue size. For example, with numUploadedItems
        // 12 and numItemsInQueue 10, both format arguments are 10, so the title never reads "12 of
        // 10".
        final String titleText = String.format(Locale.getDefault(), context.getString(R.string.adrive_gallery_common_notification_upload_paused),
                Math.min(finalUploadStatus.commonUploadStatus.numUploadedItems, finalUploadStatus.commonUploadStatus.numItemsInQueue),
                finalUploadStatus.commonUploadStatus.numItemsInQueue);
        titleTextView.setText(titleText);
        subtitleTextView.setText(UploadBannerHelper.getUploadProgressBySizeString(context, finalUploadStatus.commonUploadStatus));
    }

    /**
     * The paused icon is set in both branches, and the flag only decides the button. True shows it
     * with a resume listener, and false hides it.
     */
    public final void setupCommonPausedView(Context context, boolean isPaused) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_paused_blue));
        if (isPaused) {
            actionButton.setText(R.string.adrive_gallery_upload_banner_resume_uploads);
            actionButton.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated populates leave one
            // handler. A click unpauses every queue through the base class context, then logs both
            // CTA metrics as UploadPaused on the More page with "RESUME".
            actionButton.setOnClickListener(view -> {
                getStateContext().uploadManager.setAllQueuesPaused(false);
                stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.UploadPaused, HomeUploadBannerStateContext.BannerPage.More.name(), "RESUME");
                stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.UploadPaused, HomeUploadBannerStateContext.BannerPage.More.name(), "RESUME");
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }
}
