/*
 * Confirmation screen shown after the first screen sends the link. It inherits the back button and
 * focus handling but works with the last number the controller sent, not the contact number. That
 * number is read in onActivityCreated, shown formatted by showButtons, and used again by the
 * resend button. A successful send refreshes the shown number from the controller after one
 * second. Clearing isInStartScreen makes learn-more clicks report the confirmation metrics event.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.photos.R;

public final class FtueSecondScreenFragment extends FtueFirstScreenFragment {
    /**
     * Separate from the inherited contactNumber. The display and the resend action use only this
     * number.
     */
    private String phoneNumber;

    @Override
    protected final int getLayoutId() {
        return R.layout.ftue_new_photos_second_layout;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so this number is set before the resume-time
        // contact-info callbacks reach showButtons.
        this.phoneNumber = this.ftueController.getLastSmsNumberSent();
    }

    @Override
    public final View onCreateView(LayoutInflater lInflat, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(lInflat, container, savedInstanceState);
        // Must come after super.onCreateView, which sets the flag to true.
        this.isInStartScreen = false;
        resetSmsRetryCount();
        this.checkPhoneTextField = (TextView) parentView.findViewById(R.id.photos_ftue_sms_check_phone_message);
        this.phoneNumberField = (TextView) parentView.findViewById(R.id.photos_ftue_sms_phone_number);
        this.cloudDriveAppLinkConfirmationPage = (TextView) parentView.findViewById(R.id.photos_ftue_sms_cloud_drive_app_link);
        this.cloudDriveAppLinkTextConfirmationPage = (TextView) parentView.findViewById(R.id.photos_ftue_sms_cloud_drive_app_link_text);
        this.autoSaveMessage = (TextView) parentView.findViewById(R.id.photos_ftue_sms_auto_save_message);
        this.phoneNumberTextField = (TextView) parentView.findViewById(R.id.photos_ftue_sms_phone_number_message);
        // This layout must also hold the start-page learn-more id, because the first screen's
        // onCreateView dereferences it. learnMore is then pointed at the confirmation link and
        // wired again.
        this.learnMore = (FontableTextView) parentView.findViewById(R.id.photos_ftue_learn_more_confirmation);
        this.learnMore.setOnClickListener(getLearnMoreAction());
        return parentView;
    }

    @Override
    public final void showButtons() {
        // Always shows the send pair, whatever contactNumber holds. A visibility of 8 is GONE, so
        // the get-app button gives up its layout space.
        this.smsSendButton.setVisibility(View.VISIBLE);
        this.smsSendToNewNumber.setVisibility(View.VISIBLE);
        this.getMobileApp.setVisibility(View.GONE);
        this.smsSendButton.setFocusable(true);
        this.smsSendToNewNumber.setFocusable(true);

        smsSendButton.requestFocus();

        backButton.setFocusable(true);

        // Shows the number read from the controller, not the contact-info number.
        this.phoneNumberField.setText(PhoneNumberUtils.formatNumber(this.phoneNumber));
    }

    @Override
    protected final View.OnClickListener getSmsSendButtonAction() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                FtueSecondScreenFragment.this.ftueController.sendSmsNotification(FtueSecondScreenFragment.this.phoneNumber);
                FtueSecondScreenFragment.this.validatingDialog.show();
            }
        };
    }

    @Override
    public final void onSendMessageSuccess() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FtueSecondScreenFragment.this.isDetached()) {
                    if (FtueSecondScreenFragment.this.backButtonPressedDuringDialog) {
                        FtueSecondScreenFragment.this.backButtonPressedDuringDialog = false;
                        FtueSecondScreenFragment.this.ftueController.registerObserver(FtueSecondScreenFragment.this);
                    } else {
                        FtueSecondScreenFragment.this.validatingDialog.hide();
                        // Re-reads the number so the display matches whatever number the
                        // controller last sent, even if it differs from the one shown before.
                        FtueSecondScreenFragment.this.phoneNumber = FtueSecondScreenFragment.this.ftueController.getLastSmsNumberSent();
                        FtueSecondScreenFragment.this.phoneNumberField.setText(PhoneNumberUtils.formatNumber(FtueSecondScreenFragment.this.phoneNumber));
                    }
                    // Runs on both branches, like on the first screen.
                    FtueSecondScreenFragment.this.buttonsFocusable();
                }
            }
        }, 1000);
    }
}
