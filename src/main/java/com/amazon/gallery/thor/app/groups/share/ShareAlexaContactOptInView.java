package com.amazon.gallery.thor.app.groups.share;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.rx.RxHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Views and listeners associated with Alexa contact opt-in
 */
public class ShareAlexaContactOptInView {
    /**
     * Logging tag; it is the fully qualified class name, not the simple name.
     */
    public static final String TAG = ShareAlexaContactOptInView.class.getName();

    public CustomerMetricsInfo customerMetricsInfo;
    public AlexaContactsOptInHelper alexaContactsOptInHelper;
    public AlexaContactsLinkHelper alexaContactsLinkHelper;
    public AlexaContactsMetricsRecorder metricsRecorder;
    public Logger logger;
    public Toaster toaster;

    public Context context;
    public Dialog dialog;
    /** Header at the top of the dialog (to switch between Share sheet and Alexa Opt-In modal title) */
    public TextView headerView;
    /** Content view for everything other than the Alexa Opt-in modals */
    public View shareSheetContent;
    /** View that contains the modal for Alexa contacts opt-in */
    public View alexaOptInOverlay;
    public TextView messageView;
    /** Callback to refresh contacts*/
    public ShareContactsRefresher refresher;

    /** Pending Alexa contact preference setting */
    public Disposable alexaContactsDisposable;

    /**
     * Built through dagger injection with its collaborators only; views and the refresher arrive
     * later through attach, so none of the view fields may be used before attach has run.
     */
    @Inject
    public ShareAlexaContactOptInView(CustomerMetricsInfo customerMetricsInfo,
                                      AlexaContactsOptInHelper alexaContactsOptInHelper,
                                      AlexaContactsLinkHelper alexaContactsLinkHelper,
                                      AlexaContactsMetricsRecorder metricsRecorder,
                                      Logger logger,
                                      Toaster toaster) {
        this.customerMetricsInfo = customerMetricsInfo;
        this.alexaContactsOptInHelper = alexaContactsOptInHelper;
        this.alexaContactsLinkHelper = alexaContactsLinkHelper;
        this.metricsRecorder = metricsRecorder;
        this.logger = logger;
        this.toaster = toaster;
    }

    /**
     * Sets up views for Alexa Contacts opt-in
     *
     * @param context
     * @param dialog The dialog being used
     * @param headerView Heading text view
     * @param shareSheetContent In-lined share sheet content
     * @param alexaOptInOverlay Alexa contacts opt-in modal
     * @param refresher Callback to use to refresh the contact list
     */
    public void attach(final Context context,
                       final Dialog dialog,
                       final TextView headerView,
                       final View shareSheetContent,
                       final View alexaOptInOverlay,
                       final ShareContactsRefresher refresher) {
        // Every later call reads these fields, so they are all stored before any listener is set
        // or the overlay is shown.
        this.context = context;
        this.dialog = dialog;
        this.headerView = headerView;
        this.shareSheetContent = shareSheetContent;
        this.alexaOptInOverlay = alexaOptInOverlay;
        // The message view is looked up inside the overlay, so the overlay layout must contain
        // alexa_contact_opt_in_message or later link updates receive null.
        this.messageView = alexaOptInOverlay.findViewById(R.id.alexa_contact_opt_in_message);
        this.refresher = refresher;

        final Button positiveButton = alexaOptInOverlay.findViewById(R.id.positive_button);
        final Button negativeButton = alexaOptInOverlay.findViewById(R.id.negative_button);

        // Clicks on content (ie. link) inside the modal should not close it
        alexaOptInOverlay.setOnClickListener(v -> { });

        // Opt in!
        positiveButton.setOnClickListener(v -> {
            // The metric is recorded before the preference call starts, so it counts the click
            // even when saving the preference later fails.
            metricsRecorder.optInAffirmativeClicked();

            // Starts the async save and, for opt-in, shows the success toast and refresh spinner
            // right away; the overlay is hidden next without waiting for the result.
            setAlexaContactsPreference(true);

            showOrHideOptInOverlay(false);
        });

        // Opt out
        negativeButton.setOnClickListener(v -> {
            metricsRecorder.optInNegativeClicked();

            setAlexaContactsPreference(false);

            showOrHideOptInOverlay(false);
        });

        // Decides on first attach whether the opt-in modal replaces the share sheet content; the
        // false argument is passed through unchanged to the helper.
        boolean shouldShowOptInView = alexaContactsOptInHelper.shouldShowOptInOverlay(false);

        showOrHideOptInOverlay(shouldShowOptInView);
    }

    /**
     * Swaps the dialog between share sheet mode and opt-in modal mode: the header text, which
     * content is visible and, when showing, the message and the metric. Needs attach to have run,
     * because context, dialog and the views come from there.
     */
    public final void showOrHideOptInOverlay(final boolean show) {
        // In any orientation but landscape the bottom sheet is collapsed on every toggle. This
        // needs a design_bottom_sheet view in the dialog; BottomSheetBehavior.from throws if that
        // view has no bottom sheet behavior.
        if (Configuration.ORIENTATION_LANDSCAPE != context.getResources().getConfiguration().orientation) {
            // Collapse the bottom sheet
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        headerView.setText(show
                ? R.string.adrive_gallery_alexa_contact_opt_in_title
                : R.string.adrive_share_sheet_heading);

        // The two views always get opposite visibility, so exactly one of share content and opt-in
        // overlay is shown.
        shareSheetContent.setVisibility(show ? View.GONE : View.VISIBLE);
        alexaOptInOverlay.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            // The same link string is passed as a format argument of the message and as the text
            // to make clickable, so the two must match.
            final String learnMoreLink = context.getString(R.string.adrive_gallery_contact_book_learn_more_link);
            // Update the dialog body message and add a link
            alexaContactsLinkHelper.applyLinkToText(context,
                    messageView,
                    context.getString(R.string.adrive_gallery_alexa_contact_opt_in_message,
                            customerMetricsInfo.getCustomerFirstName(),
                            learnMoreLink),
                    learnMoreLink,
                    AlexaContactsLinkHelper.LinkType.INFO_OPT_IN);

            // Record the Opt-in takeover screen being displayed
            metricsRecorder.optInTakeoverDisplayed();
        }
    }

    /**
     * Saves the user's choice without blocking. For opt-in the success toast and refresh start are
     * shown before the result is known and are undone only when the opt-in fails. A new call
     * disposes any save still pending, so only the latest choice reports a result.
     */
    public final void setAlexaContactsPreference(final boolean optIn) {
        if (optIn) {
            toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_success));

            refresher.onContactsRefreshStarted();
        }

        // Cancels a previous save that has not finished, so two quick taps cannot both deliver
        // callbacks.
        RxHelper.disposeQuietly(alexaContactsDisposable);

        // The work runs on the io scheduler and the result is handled on the main thread, because
        // the handlers touch views and toasts.
        alexaContactsDisposable = alexaContactsOptInHelper.setPreferenceAsync(optIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> {
                                    // The single result has arrived, so the disposable is
                                    // released; a later call then disposes a finished
                                    // subscription, which does no harm.
                                    RxHelper.disposeQuietly(alexaContactsDisposable);
                                    if (optIn && success) {
                                        // Only a confirmed opt-in records the metric and reloads
                                        // contacts with Alexa filtering turned on.
                                        metricsRecorder.optInEnabled("OptInScreen");
                                        // Refresh the share sheet contact list
                                        refresher.refreshContacts(true);
                                    } else if (!optIn && !success) {
                                        metricsRecorder.optInDisabled("OptInScreen");
                                    } else if (optIn) {
                                        // A success toast was shown and the refresh started up front; on failure,
                                        // show a failure toast and stop the refresh.
                                        toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                                        refresher.onContactsRefreshStopped();
                                    }
                                },
                                exception -> {
                                    // An error ends the subscription the same way a result does,
                                    // so it is released here too.
                                    RxHelper.disposeQuietly(alexaContactsDisposable);

                                    logger.e(TAG, "Error setting Alexa contacts preference", exception);

                                    // Only opt-in made optimistic UI changes, so opt-out errors
                                    // are logged and nothing else happens.
                                    if (optIn) {
                                        // Undo the optimistic updates made before the call started.
                                        toaster.toast(context.getString(R.string.adrive_gallery_alexa_contact_opt_in_failure));
                                        refresher.onContactsRefreshStopped();
                                    }
                                }
                );
    }
}
