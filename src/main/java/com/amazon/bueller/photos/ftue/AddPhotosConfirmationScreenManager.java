/*
 * Drives the confirmation screen shown after a link was sent by SMS or email. It shows the last
 * number or address sent, wires the resend, change-contact, learn-more and back buttons, and
 * registers with the controller at construction. After a send succeeds, the callbacks wait 1000 ms
 * and do nothing if the fragment has detached by then. Otherwise they either re-register (back was
 * pressed during the dialog) or hide the dialog, refresh the shown contact and switch the mode,
 * where 0 is SMS and 1 is email.
 */
package com.amazon.bueller.photos.ftue;

import android.app.Activity;
import android.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.util.StringTruncator;
import com.amazon.tv.view.FontableTextView;

public final class AddPhotosConfirmationScreenManager extends FtueConfirmationScreenManager {

    public AddPhotosConfirmationScreenManager(View view, Activity act, FtueController ftueCtrlr, Fragment frag) {
        super(view, act, ftueCtrlr, frag);

        // Initial registration of observer.
        registerObserver();
    }

    @Override
    protected final void init() {
        // Both values come from the controller's last send, and the success callbacks read them
        // again after each new send.
        contactNumber = ftueController.getLastSmsNumberSent();
        emailAddress = ftueController.getLastEmailAddressSent();
        // phoneNumberField shows either the phone number or the email address, depending on the
        // mode picked in showButtons.
        cloudDriveLinkField = (TextView) addPhotosView.findViewById(R.id.cloudDriveLinkField);
        phoneNumberField = (TextView) addPhotosView.findViewById(R.id.phoneNumberField);
        sendToDifferent = (Button) addPhotosView.findViewById(R.id.sendToNewNumberButton);
        sendAgain = (Button) addPhotosView.findViewById(R.id.sendToSameNumberButton);
        sendToAlternate = (Button) addPhotosView.findViewById(R.id.useGmailInsteadButton);
        learnMore = (FontableTextView) addPhotosView.findViewById(R.id.gmailLearnMoreTextView);
        backButton = (Button) addPhotosView.findViewById(R.id.backButton);
    }
    @Override
    protected final void showButtons() {
        // The mode decides both the change-contact action and the text: the formatted number in
        // SMS mode, the truncated address otherwise.
        if (ftueController.isSmsEntryMode()) {
            sendToDifferent.setFocusable(true);

            sendToDifferent.setOnClickListener(getSmsNewNumberAction());
            sendToDifferent.setVisibility(View.VISIBLE);
            phoneNumberField.setText(PhoneNumberUtils.formatNumber(contactNumber));
            setButtonsToSmsMode();
        } else {
            sendToDifferent.setFocusable(true);
            sendToDifferent.setOnClickListener(getEmailNewAddressAction());
            sendToDifferent.setVisibility(View.VISIBLE);
            phoneNumberField.setText(StringTruncator.stringTruncation(emailAddress));
            setButtonsToEmailMode();
        }

        learnMore.setOnClickListener(getLearnMoreAction());
        backButton.setOnClickListener(getCancelButtonAction());
        backButton.setFocusable(true);
        // sendAgain takes the first focus in either mode.
        sendAgain.requestFocus();
    }
    @Override
    public final void onSendMessageSuccess() {
        // The delayed block only acts if the fragment is still attached when the 1000 ms delay
        // ends.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!fragment.isDetached()) {
                    // When back was pressed during the dialog, this path clears the flag and
                    // registers again; the dialog stays and the shown number is not refreshed.
                    if (backButtonPressedDuringDialog) {
                        // We have previously paused we need to register the observer again,
                        // do not remove the dialog
                        backButtonPressedDuringDialog = false;
                        registerObserver();
                    } else {
                        // Do not continue validating.
                        validatingDialog.hide();
                        // Read again so that a send to a different number updates the displayed
                        // one.
                        contactNumber = ftueController.getLastSmsNumberSent();
                        phoneNumberField.setText(PhoneNumberUtils.formatNumber(contactNumber));
                        //Set current mode/ entry (0 = SMS)
                        ftueController.setMode(0);
                        setButtonsToSmsMode();
                    }
                    // Runs on both branches, restoring button focusability after the dialog.
                    buttonsFocusable();
                }
            }
        }, 1000L);
    }
    @Override
    public final void onSendEmailSuccess() {
        // Mirrors the SMS callback for email: on success it shows the truncated new address and
        // sets mode 1 through the same 1000 ms, detached-check and back-pressed flow.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!fragment.isDetached()) {
                    if (backButtonPressedDuringDialog) {
                        // We have previously paused we need to register the observer again,
                        // do not remove the dialog
                        backButtonPressedDuringDialog = false;
                        registerObserver();
                    } else {
                        // Do not continue validating.
                        validatingDialog.hide();
                        emailAddress = ftueController.getLastEmailAddressSent();
                        phoneNumberField.setText(StringTruncator.stringTruncation(emailAddress));
                        // 1 = e-mail
                        ftueController.setMode(1);
                        setButtonsToEmailMode();

                    }
                    buttonsFocusable();
                }
            }
        }, 1000L);

    }
}
