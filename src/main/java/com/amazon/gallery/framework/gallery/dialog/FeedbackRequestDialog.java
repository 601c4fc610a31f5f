package com.amazon.gallery.framework.gallery.dialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;

import javax.inject.Inject;

/**
 * Shown after the user says they don't like the app: asks them to tell us why through the app's
 * help and feedback entry.
 */
public class FeedbackRequestDialog extends AppRatingDialog {
    @Inject
    public FeedbackMetricsHelper metricsHelper;

    @Override
    public void initDialog() {
        PhotosApplication
                .getAppComponent()
                .inject(this);

        title = getString(R.string.adrive_gallery_feedback_request_prompt_title);
        message = getString(R.string.adrive_gallery_feedback_request_prompt_message);
        dialogPositiveButton = getString(R.string.adrive_gallery_feedback_request_prompt_positive);
    }
}
