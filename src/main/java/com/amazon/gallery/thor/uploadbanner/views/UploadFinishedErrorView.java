/*
 * Shows the finished-with-errors banner on the More page. inflateView must run before
 * populateView, because populateView uses the text views and buttons found during inflation. The
 * title and subtitle come from the final upload status. Dismiss and Retry both reset the banner to
 * Empty, act on sidelined requests, and record metrics.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.notifications.UploadNotificationStringUtils;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.thor.uploadbanner.EmptyBannerState;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadFinishedBannerState;

/**
 * Displays the error UI for Finished Upload with errors banners
 */
public class UploadFinishedErrorView extends UploadBannerViewBase {
    /**
     * A home-typed copy of the context, needed for stateMachine, uploadManager and
     * uploadBannerMetricsHelper.
     */
    public HomeUploadBannerStateContext stateContext;

    public TextView titleTextView;
    public TextView subtitleTextView;
    public Button dismissButton;
    public Button retryButton;

    public UploadFinishedErrorView(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup contentView) {
        // These four fields stay null until this runs; populateView would throw
        // NullPointerException if called first.
        View errorBanner = inflater.inflate(R.layout.upload_banner_finished_error, contentView);
        titleTextView = (TextView) errorBanner.findViewById(R.id.text1);
        subtitleTextView = (TextView) errorBanner.findViewById(R.id.text2);
        dismissButton = (Button) errorBanner.findViewById(R.id.dismissButton);
        retryButton = (Button) errorBanner.findViewById(R.id.retryButton);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        // The cast requires an UploadFinishedBannerState. Title and subtitle receive the same
        // three inputs: main error, out-of-storage details and sidelined count.
        FinalUploadStatus finalUploadStatus = ((UploadFinishedBannerState)uploadBannerState).getFinalUploadStatus();

        titleTextView.setText(UploadNotificationStringUtils.getNotificationTitleForError(context,
                finalUploadStatus.mainUploadError,
                finalUploadStatus.outOfStorageErrorDetails,
                finalUploadStatus.sidelinedCount));
        subtitleTextView.setText(UploadNotificationStringUtils.getNotificationSubtitleForError(context,
                finalUploadStatus.mainUploadError,
                finalUploadStatus.outOfStorageErrorDetails,
                finalUploadStatus.sidelinedCount));

        // On click the banner first moves to the Empty state, then disables sidelined requests,
        // then records "DISMISS" with status UploadCompleteWithError for the More page in both
        // trackers.
        dismissButton.setOnClickListener(view -> {
            // Move the banner to the Empty state
            stateContext.stateMachine.setState(new EmptyBannerState(stateContext));
            this.stateContext.uploadManager.disableSidelinedRequests();
            this.stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.UploadCompleteWithError,
                    HomeUploadBannerStateContext.BannerPage.More.name(), "DISMISS");
            this.stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.UploadCompleteWithError,
                    HomeUploadBannerStateContext.BannerPage.More.name(), "DISMISS");
        });

        // Same order as dismiss, but it retries all sidelined requests and records "RETRY". Both
        // listeners are replaced on each populate call.
        retryButton.setOnClickListener(view -> {
            // Move the banner to the Empty state
            stateContext.stateMachine.setState(new EmptyBannerState(stateContext));
            this.stateContext.uploadManager.retryAllSidelinedRequests();
            this.stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.UploadCompleteWithError,
                    HomeUploadBannerStateContext.BannerPage.More.name(), "RETRY");
            this.stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.UploadCompleteWithError,
                    HomeUploadBannerStateContext.BannerPage.More.name(), "RETRY");
        });
    }
}
