/*
 * Standalone confirmation screen that shows the number the controller last texted and offers to
 * send again or use a new number. The number is read when the fragment registers with the
 * controller. setPhoneNumberMessage then shows it formatted, or replaces the label with a
 * no-number message and hides the resend button. handleKeyDown routes D-pad moves between resend,
 * new-number and learn-more by hand, and passes everything else to SmsFragment. A successful send
 * refreshes the number after one second, and onTryAgainLater dismisses the validating dialog after
 * the same delay.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.photos.R;

public final class FtueSmsConfirmationFragment extends SmsFragment {
    protected TextView cloudDriveAppLink;
    protected TextView cloudDriveAppLinkText;
    protected TextView phoneCheck;
    protected TextView phoneNumberField;
    protected TextView phoneNumberTextField;
    /**
     * Package-private. A null value means the controller has no sent number, and
     * setPhoneNumberMessage then hides resend.
     */
    String userInputNumber;

    
    @Override
    public final String getFragmentId() {
        return getString(R.string.photos_ftue_confirmation_screen);
    }

    protected final int getLayoutId() {
        return R.layout.ftue_confirmation_screen;
    }

    @Override
    protected final void ftueControllerRegistration() {
        super.ftueControllerRegistration();
        // setPhoneNumberMessage writes to the views, so this registration has to run after
        // onCreateView has assigned them.
        this.userInputNumber = this.ftueController.getLastSmsNumberSent();
        setPhoneNumberMessage();
    }

    @Override
    public final View onCreateView(LayoutInflater lInflat, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(lInflat, container, savedInstanceState);
        this.smsSendButton = (Button) parentView.findViewById(R.id.photos_ftue_send_again_button);
        this.smsSendToNewNumber = (Button) parentView.findViewById(R.id.photos_ftue_send_to_new_number_button);
        this.smsSendButton.setFocusable(true);

        // Gives resend the initial focus when the view is built.
        smsSendButton.requestFocus();

        this.smsSendToNewNumber.setFocusable(true);
        this.smsSendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resends to userInputNumber. setPhoneNumberMessage hides this button when that
                // number is null.
                FtueSmsConfirmationFragment.this.ftueController.sendSmsNotification(FtueSmsConfirmationFragment.this.userInputNumber);
                FtueSmsConfirmationFragment.this.validatingDialog.show();
            }
        });
        this.smsSendToNewNumber.setOnClickListener(getSmsNewNumberAction());
        this.phoneCheck = (TextView) parentView.findViewById(R.id.photos_ftue_sms_check_phone_message);
        this.phoneNumberTextField = (TextView) parentView.findViewById(R.id.photos_ftue_sms_phone_number_message);
        this.phoneNumberField = (TextView) parentView.findViewById(R.id.photos_ftue_sms_phone_number);

        this.cloudDriveAppLink = (TextView) parentView.findViewById(R.id.photos_ftue_sms_cloud_drive_app_link);
        this.cloudDriveAppLinkText = (TextView) parentView.findViewById(R.id.photos_ftue_sms_cloud_drive_app_link_text);
        this.learnMore = (FontableTextView) parentView.findViewById(R.id.photos_ftue_sms_learn_more);
        this.learnMore.setOnClickListener(getLearnMoreAction());
        return parentView;
    }

    public final void setPhoneNumberMessage() {
        // With a number, only the number field changes and the surrounding label keeps its text.
        if (this.userInputNumber != null) {
            this.phoneNumberField.setText(PhoneNumberUtils.formatNumber(this.userInputNumber));
            return;
        }
        // Without a number, the label shows the no-number message and resend becomes INVISIBLE
        // (4). The new-number button stays usable.
        this.phoneNumberTextField.setText(getString(R.string.photos_ftue_sms_no_number_message));
        this.smsSendButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is routed here. Auto-repeats from a held key go straight to super.
        if (event.getRepeatCount() == 0) {
            switch (keyCode) {
                // From new-number, focus moves to resend. From learn-more
                // or resend it returns false without calling super.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (this.smsSendToNewNumber.isFocused()) {
                        this.smsSendButton.requestFocus();
                        return true;
                    }
                    if (this.learnMore.isFocused()) {
                        return false;
                    }
                    if (this.smsSendButton.isFocused()) {
                        return false;
                    }
                    break;
                // DPAD_UP moves focus from learn-more to resend.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (this.learnMore.isFocused()) {
                        this.smsSendButton.requestFocus();
                        return true;
                    }
                    break;
                // DPAD_RIGHT is consumed on learn-more so focus stays there, and
                // it moves focus from resend to new-number.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (this.learnMore.isFocused()) {
                        return true;
                    } else if (this.smsSendButton.isFocused()) {
                        this.smsSendToNewNumber.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Other keys, and arrows pressed from any other focused view, fall through to SmsFragment.
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public final void onSendMessageSuccess() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FtueSmsConfirmationFragment.this.isDetached()) {
                    // If back was pressed during the dialog, the screen only re-registers as an
                    // observer. The number, the message and focusability are left as they were.
                    if (FtueSmsConfirmationFragment.this.backButtonPressedDuringDialog) {
                        FtueSmsConfirmationFragment.this.backButtonPressedDuringDialog = false;
                        FtueSmsConfirmationFragment.this.ftueController.registerObserver(FtueSmsConfirmationFragment.this);
                    } else {
                        FtueSmsConfirmationFragment.this.validatingDialog.hide();
                        FtueSmsConfirmationFragment.this.userInputNumber = FtueSmsConfirmationFragment.this.ftueController.getLastSmsNumberSent();
                        FtueSmsConfirmationFragment.this.setPhoneNumberMessage();
                        // On this screen buttonsFocusable runs only on the normal path, after the
                        // message is redrawn.
                        FtueSmsConfirmationFragment.this.buttonsFocusable();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public final void onTryAgainLater() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FtueSmsConfirmationFragment.this.isDetached()) {
                    // Dismisses the dialog after the same one-second delay, unless the fragment
                    // has been detached.
                    FtueSmsConfirmationFragment.this.validatingDialog.dismiss();
                }
            }
        }, 1000);
    }

    @Override
    protected final void resetFragment() {
        // Clears the number and empties the label. The number field and the resend visibility keep
        // their state until setPhoneNumberMessage runs again.
        this.userInputNumber = null;
        this.phoneNumberTextField.setText("");
    }

    protected final SmsFragment.MetricsEvent getLearnMoreAccessEvent() {
        return SmsFragment.MetricsEvent.LearnMoreFromConfirmation;
    }
}
