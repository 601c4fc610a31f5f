/*
 * Asks the user whether they like the app and sends each answer to a follow-up step. initDialog
 * injects its dependencies first, then fills the inherited message, button texts and listeners. A
 * positive answer opens the referral screen when the eligibility manager allows it, and otherwise
 * opens RatingRequestDialog. A negative answer opens FeedbackRequestDialog. The "displayed" metric
 * is recorded when the dialog is set up, not when a button is pressed.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.activity.ReferralActivity;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

public class LikeDislikeAppDialog extends AppRatingDialog {
    @Inject
    public FeedbackMetricsHelper metricsHelper;

    @Inject
    public ReferralEligibilityManager referralEligibilityManager;

    @Override
    public void initDialog() {
        // Injection has to come first: both listeners and the metric call at the end of this
        // method use the injected fields, which are null until this runs.
        PhotosApplication
                .getAppComponent()
                .inject(this);

        message = getString(R.string.adrive_gallery_like_dislike_prompt_message);
        dialogPositiveButton = getString(R.string.adrive_gallery_like_dislike_prompt_positive);
        dialogNegativeButton = getString(R.string.adrive_gallery_like_dislike_prompt_negative);

        positiveListener = (dialog, id) -> {
            // Eligibility is checked when the button is clicked, not when the dialog is set up, so
            // it reflects the state at the moment the user answers.
            final boolean sendToSpotlight = referralEligibilityManager.shouldSendToReferralFlowFromRatingDialog();

            // The label names the branch taken, for example "Referral" when the user is eligible
            // and "Rating" otherwise.
            metricsHelper.trackLikeAppButtonPressed(sendToSpotlight ? "Referral" : "Rating");


            if (sendToSpotlight) {
                final Context context = getContext();
                // getContext returns null once the fragment is detached; the check turns that case
                // into an immediate NullPointerException.
                Preconditions.checkNotNull(context);
                final Intent intent = ReferralActivity.newInstance(context, R.string.adrive_gallery_referral_invite_title);
                // The launch is recorded before startActivity, so the flag is already set even if
                // starting the activity throws.
                referralEligibilityManager.setHasLaunchedFromRatingDialog();

                context.startActivity(intent);
            } else {
                final DialogFragment ratingRequestDialog = new RatingRequestDialog();

                final FragmentManager fragmentManager = getFragmentManager();
                Preconditions.checkNotNull(fragmentManager);

                // The class name is used as the fragment tag, so the dialog can be looked up later
                // under that name.
                ratingRequestDialog.show(fragmentManager, RatingRequestDialog.class.getName());
            }
        };

        negativeListener = (dialog, id) -> {
            metricsHelper.trackDislikeAppButtonPressed();

            final DialogFragment feedbackRequestDialog = new FeedbackRequestDialog();

            final FragmentManager fragmentManager = getFragmentManager();
            Preconditions.checkNotNull(fragmentManager);

            feedbackRequestDialog.show(fragmentManager, FeedbackRequestDialog.class.getName());
        };

        metricsHelper.trackRatingReminderDisplayed();
    }
}
