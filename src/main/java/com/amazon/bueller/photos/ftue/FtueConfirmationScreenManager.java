/*
 * Drives the confirmation screen that follows a send: it shows the last number or email the
 * controller sent and offers send again, send to a different contact, or switch channel. The
 * constructor looks up the views, loads the link text on a background thread, and then shows the
 * buttons for the controller's current entry mode. Button listeners are rewired in runnables
 * posted by the two mode setters. The success callbacks refresh the shown contact and the
 * controller mode after a second, and D-pad focus moves between the buttons through handleKeyDown.
 */
package com.amazon.bueller.photos.ftue;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.util.StringTruncator;
import com.amazon.tv.view.FontableTextView;

public class FtueConfirmationScreenManager extends FtueActionManager {
    private static final String TAG = FtueConfirmationScreenManager.class.getName();
    protected final int MAXIMUM_EMAIL_ADDRESS_LENGTH = 28;

    protected TextView cloudDriveLinkField;
    protected Button sendAgain;
    protected Button sendToDifferent;
    protected Button sendToAlternate;
    protected TextView phoneNumberField;
    protected FontableTextView learnMore;
    protected Button backButton;

    /**
     * super registers the observer and builds the dialog; init must find the views before
     * showButtons uses them.
     */
    public FtueConfirmationScreenManager(View addPhotosView, final Activity activity, final FtueController ftueController, Fragment fragment) {
        super(addPhotosView, activity, ftueController, fragment);
        init();

        // doInBackground writes cloudDriveLinkText on a worker thread, and onPostExecute formats
        // it into the link field on the UI thread; until then the field keeps its initial empty
        // text.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] parameters) {
                // Load in background
                cloudDriveLinkText = ftueController.getFtueURL(activity.getApplicationContext());
                return null;
            }

            @Override
            protected void onPostExecute(Object stuff) {
                cloudDriveLinkField.setText(String.format(activity.getString(R.string.adrive_gallery_firetv_photos_cloud_drive_app_link_ending), cloudDriveLinkText));
            }
        }.execute();

        this.showButtons();
    }

    /**
     * Starts from the contacts the controller last sent to; the views come from addPhotosView and
     * are used later without null checks.
     */
    protected void init() {
        contactNumber = ftueController.getLastSmsNumberSent();
        emailAddress = ftueController.getLastEmailAddressSent();

        cloudDriveLinkField = (TextView) addPhotosView.findViewById(R.id.cloudDriveLink);
        sendAgain = (Button) addPhotosView.findViewById(R.id.sendAgain);
        sendToDifferent = (Button) addPhotosView.findViewById(R.id.sendToDifferent);
        sendToAlternate = (Button) addPhotosView.findViewById(R.id.sendToAlternate);
        phoneNumberField = (TextView) addPhotosView.findViewById(R.id.phoneNumber);
        learnMore = (FontableTextView) addPhotosView.findViewById(R.id.learn_more);

        learnMore.setOnClickListener(getLearnMoreAction());
    }

    /*
    * Shows the buttons with the appropriate step,
    * using the contact info if available.
    */
    @Override
    protected void showButtons() {
        // The controller's entry mode picks the channel; listeners set here are set again by the
        // posted mode setter.
        if (this.ftueController.isSmsEntryMode()) {
            // Set the button states based on the contact info
            // Default mode is SMS entry mode
            sendToDifferent.setFocusable(true);
            sendToDifferent.setOnClickListener(getSmsNewNumberAction());
            sendToDifferent.setVisibility(View.VISIBLE);


            // Pre-fill number if found
            if(contactNumber!=null) {
                phoneNumberField.setText(PhoneNumberUtils.formatNumber(contactNumber));
            }
            setButtonsToSmsMode();
        }
        else{
            sendToDifferent.setFocusable(true);
            sendToDifferent.setOnClickListener(getEmailNewAddressAction());
            sendToDifferent.setVisibility(View.VISIBLE);

            // Pre-fill email address
            phoneNumberField.setText(StringTruncator.stringTruncation(emailAddress));
            setButtonsToEmailMode();
        }
        learnMore.setOnClickListener(getLearnMoreAction());
        // Don't wait for the runnable to request focus on sendAgain button
        sendAgain.requestFocus();
    }

    // Change the button listeners to email mode
    protected final void setButtonsToEmailMode() {
        // Posted, so the new text and listeners take effect only after the caller returns and the
        // handler runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendToDifferent.setText(R.string.adrive_gallery_firetv_photos_ftue_send_to_different_address);
                sendToDifferent.setOnClickListener(getEmailNewAddressAction());
                sendAgain.setOnClickListener(getEmailSendButtonAction());
                sendToAlternate.setOnClickListener(getSmsNewNumberAction());
                sendToAlternate.setText(R.string.adrive_gallery_firetv_send_via_text);
            }
        });
    }

    // Change the button listeners to SMS mode
    protected final void setButtonsToSmsMode() {
        // SMS counterpart: sendAgain resends by SMS and sendToAlternate opens the email form.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendToDifferent.setText(R.string.adrive_gallery_firetv_photos_ftue_sms_send_to_different_number_confirmation_button);
                sendToDifferent.setOnClickListener(getSmsNewNumberAction());
                sendAgain.setOnClickListener(getSmsSendButtonAction());
                sendToAlternate.setOnClickListener(getEmailNewAddressAction());
                sendToAlternate.setText(R.string.adrive_gallery_firetv_send_via_email);
            }
        });
    }

    @Override
    public final void buttonsNotFocusable() {
        // Called while the form or dialog is up so D-pad input cannot reach these controls; null
        // views are skipped.
        manageFocus(sendAgain, false);
        manageFocus(sendToAlternate, false);
        manageFocus(sendToDifferent, false);
        manageFocus(learnMore, false);
        manageFocus(backButton, false);
    }

    @Override
    public final void buttonsFocusable() {
        // Make the buttons focusable again
        manageFocus(sendAgain, true);
        if (sendAgain != null) {
            // sendAgain gets focus as soon as it is focusable again, so focus lands on it when the
            // form or dialog closes.
            sendAgain.requestFocus();
        }
        manageFocus(sendToAlternate, true);
        manageFocus(sendToDifferent, true);
        manageFocus(learnMore, true);
        manageFocus(backButton, true);
    }

    @Override
    public void onSendMessageSuccess() {
        // After a second: if back was pressed during the dialog, the flag is cleared and the
        // observer re-registered; otherwise the dialog is hidden (not dismissed, so no error form
        // appears), the shown number is refreshed and the controller and buttons switch to SMS. In
        // both cases the buttons are made focusable again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                if (backButtonPressedDuringDialog) {
                    backButtonPressedDuringDialog = false;
                    registerObserver();
                } else {
                    validatingDialog.hide();
                    // Update some things
                    contactNumber = ftueController.getLastSmsNumberSent();
                    phoneNumberField.setText(PhoneNumberUtils.formatNumber(contactNumber));
                    // SMS mode
                    ftueController.setMode(0);
                    setButtonsToSmsMode();
                }
                buttonsFocusable();
            }
        }, 1000); // Wait a second before updating the screen
    }

    @Override
    public void onSendEmailSuccess() {
        // Same flow for email: it refreshes the truncated address and switches the controller and
        // buttons to email.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                if (backButtonPressedDuringDialog) {
                    backButtonPressedDuringDialog = false;
                    registerObserver();
                } else {
                    validatingDialog.hide();
                    // Update some things
                    emailAddress = ftueController.getLastEmailAddressSent();
                    phoneNumberField.setText(StringTruncator.stringTruncation(emailAddress));
                    // Email mode
                    ftueController.setMode(1);
                    setButtonsToEmailMode();
                }
                buttonsFocusable();
            }
        }, 1000); // Wait a second before updating the screen
    }


    @Override
    protected final void resetFragment() {
        // Clears the cached contacts and the shown text; button listeners are left as they were.
        contactNumber = "";
        emailAddress = "";
        this.phoneNumberField.setText("");
    }

    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a key is handled, so held keys fall through to default handling.
        // Left moves sendToAlternate to sendToDifferent to sendAgain, right moves sendAgain to
        // sendToDifferent, and up moves learnMore to sendAgain; true consumes the key.
        if (event.getRepeatCount() == 0) {
            switch (keyCode) {
            // Move focus between the buttons with the arrow keys
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (this.sendToDifferent.isFocused()) {
                        sendAgain.requestFocus();
                        return true;
                    } else if (this.learnMore.isFocused() || this.sendAgain.isFocused()) {
                        return false;
                    } else if (this.sendToAlternate.isFocused()) {
                        this.sendToDifferent.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!this.learnMore.isFocused()) {
                        if (this.sendAgain.isFocused()) {
                            sendToDifferent.requestFocus();
                            return true;
                        }
                    } else {
                        // A right press on learnMore is consumed so focus does not leave it.
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (this.learnMore.isFocused()) {
                        sendAgain.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }


    @Override
    public final void unregisterFtueController() {
        this.ftueController.unregisterObserver(this);
    }

    @Override
    protected final MetricsEvent getLearnMoreAccessEvent() {
        // Tags Learn More opens as coming from this screen.
        return MetricsEvent.LearnMoreFromConfirmation;
    }
}
