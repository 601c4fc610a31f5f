/*
 * Asks the user to rate the app in the store. initDialog injects the metrics helper and sets the
 * inherited title, message, button texts and two listeners. The positive listener marks the app as
 * reviewed through the inherited appRatingDialogManager, records an opt-in metric, and starts the
 * update intent of an ApplicationStore built from the package name and version name. The negative
 * listener only records an opt-out.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.content.DialogInterface;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.mapr5.ThorCustomerMetricInfo;
import com.amazon.gallery.framework.kindle.metrics.customer.KindleCustomerMetricsInfo;
import com.amazon.gallery.thor.metrics.FeedbackMetricsHelper;
import com.amazon.gallery.thor.packageupdate.ApplicationStore;

import javax.inject.Inject;

public class RatingRequestDialog extends AppRatingDialog {
    @Inject
    public FeedbackMetricsHelper metricsHelper;

    @Override
    public void initDialog() {
        PhotosApplication
                .getAppComponent()
                .inject(this);

        title = getString(R.string.adrive_gallery_rating_request_prompt_title);
        message = getString(R.string.adrive_gallery_rating_request_prompt_message);
        dialogPositiveButton = getString(R.string.adrive_gallery_rating_request_prompt_positive);
        dialogNegativeButton = getString(R.string.adrive_gallery_rating_request_prompt_negative);

        positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The app is marked as reviewed before the store intent starts, so the flag is set
                // even if starting the activity fails.
                appRatingDialogManager.setAppReviewed();

                metricsHelper.trackOptInRatingReminderRatingRequest();

                KindleCustomerMetricsInfo metricsInfo = new ThorCustomerMetricInfo(getContext(), null);
                // The store is identified by this app's package name together with the version
                // name reported by the metrics info.
                ApplicationStore applicationStore = new ApplicationStore(getContext().getPackageName(), metricsInfo.getAppVersionName());

                startActivity(applicationStore.getUpdateIntent(getContext()));
            }
        };

        negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing besides the metric happens on a negative answer; appRatingDialogManager
                // is not updated.
                metricsHelper.trackOptOutRatingReminderRatingRequest();
            }
        };
    }
}
