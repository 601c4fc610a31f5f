/*
 * Start screen of the mobile-app offer. It reuses the parent's view inflation and SMS button
 * wiring, then adds a back button that finishes the host activity and a learn-more link for the
 * start page. showButtons is called by the parent's contact-info callbacks. When a number is known
 * it shows the send-to-number pair, and otherwise the get-app button, then moves focus. A
 * successful send waits one second and then replaces this fragment with FtueSecondScreenFragment
 * in the activity's container. If back was pressed while the validating dialog was up, it
 * re-registers as a controller observer instead.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.photos.R;

public class FtueFirstScreenFragment extends FtueGetMobileAppFragment {
    protected Button backButton;
    protected TextView checkPhoneTextField;
    protected TextView cloudDriveAppLinkConfirmationPage;
    protected TextView cloudDriveAppLinkStartPage;
    protected TextView cloudDriveAppLinkTextConfirmationPage;
    protected TextView cloudDriveAppLinkTextStartPage;
    protected TextView getAppTextField;
    /**
     * This is true on this screen, and FtueSecondScreenFragment sets it back to false after
     * calling this onCreateView. getLearnMoreAccessEvent picks its metrics event by this flag, so
     * the flag must be correct before learn-more can be clicked.
     */
    protected volatile boolean isInStartScreen;
    protected TextView phoneNumberField;
    protected TextView phoneNumberTextField;
    protected TextView autoSaveMessage = null;
    protected int getLayoutId() {
        return R.layout.ftue_new_photos_layout;
    }

    public View onCreateView(LayoutInflater lInflat, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(lInflat, container, savedInstanceState);
        this.getAppTextField = (TextView) parentView.findViewById(R.id.photos_ftue_add_photos_videos_text);
        this.backButton = (Button) parentView.findViewById(R.id.photos_ftue_cancel_button);
        this.cloudDriveAppLinkStartPage = (TextView) parentView.findViewById(R.id.photos_ftue_sms_also_available_at);
        this.cloudDriveAppLinkTextStartPage = (TextView) parentView.findViewById(R.id.photos_ftue_sms_cloud_drive_link);
        // Replaces any learnMore the parent looked up with the start-page link. The result is
        // dereferenced without a null check, so every layout built through this method must
        // contain this id.
        this.learnMore = (FontableTextView) parentView.findViewById(R.id.photos_ftue_learn_more_start);
        this.learnMore.setOnClickListener(getLearnMoreAction());

        // The link stays unfocusable until showButtons runs, so D-pad focus cannot settle on it
        // before the buttons are shown.
        learnMore.setFocusable(false);


        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FtueFirstScreenFragment.this.getActivity().finish();
            }
        });
        this.backButton.setFocusable(false);
        this.isInStartScreen = true;
        return parentView;
    }

    public void showButtons() {
        boolean hasContactNumber = this.contactNumber != null;
        // Hidden buttons are INVISIBLE rather than GONE, so they still keep their
        // layout space and the buttons don't jump around.
        this.smsSendButton.setVisibility(hasContactNumber ? View.VISIBLE : View.INVISIBLE);
        this.smsSendToNewNumber.setVisibility(hasContactNumber ? View.VISIBLE : View.INVISIBLE);
        this.getMobileApp.setVisibility(hasContactNumber ? View.INVISIBLE : View.VISIBLE);
        if (hasContactNumber) {
            // The known number is formatted and inserted into the send-to label, and focus then
            // moves to that button.
            this.smsSendButton.setText(String.format(getString(R.string.photos_ftue_sms_send_to_message), PhoneNumberUtils.formatNumber(this.contactNumber)));
            this.smsSendButton.setFocusable(true);
            this.smsSendButton.requestFocus();

            backButton.setFocusable(true);
            learnMore.setFocusable(true);
        } else {
            this.getMobileApp.requestFocus();

            backButton.setFocusable(true);
            learnMore.setFocusable(true);
        }
    }

    @Override
    public void onSendMessageSuccess() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FtueFirstScreenFragment.this.isDetached()) {
                    if (FtueFirstScreenFragment.this.backButtonPressedDuringDialog) {
                        FtueFirstScreenFragment.this.backButtonPressedDuringDialog = false;
                        FtueFirstScreenFragment.this.ftueController.registerObserver(FtueFirstScreenFragment.this);
                    } else {
                        FtueFirstScreenFragment.this.validatingDialog.hide();
                        // Stores the number the controller actually sent before this screen is
                        // swapped out.
                        FtueFirstScreenFragment.this.contactNumber = FtueFirstScreenFragment.this.ftueController.getLastSmsNumberSent();
                        // The second screen reads the controller's last-sent number itself in
                        // onActivityCreated, so nothing is passed to it here.
                        FtueFirstScreenFragment.this.getFragmentManager().beginTransaction().replace(R.id.photos_ftue_new_photos_activity, new FtueSecondScreenFragment()).commit();
                    }
                    // Runs on both branches, so buttons disabled while the dialog was showing
                    // become usable again either way.
                    FtueFirstScreenFragment.this.buttonsFocusable();
                }
            }
        }, 1000);
    }

    @Override
    public final void buttonsNotFocusable() {
        super.buttonsNotFocusable();
        if (backButton != null) {
            backButton.setFocusable(false);
        }
    }

    @Override
    public final void buttonsFocusable() {
        super.buttonsFocusable();
        if (backButton != null) {
            backButton.setFocusable(true);
        }
    }

    protected final SmsFragment.MetricsEvent getLearnMoreAccessEvent() {
        return this.isInStartScreen ? SmsFragment.MetricsEvent.LearnMoreFromStart : SmsFragment.MetricsEvent.LearnMoreFromConfirmation;
    }
}
