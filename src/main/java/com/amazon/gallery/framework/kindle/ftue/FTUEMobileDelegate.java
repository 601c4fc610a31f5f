/*
 * Handles the send button of the first-run mobile page: on a tap it picks SMS or email, checks
 * connectivity, locks the controls, shows the spinner and runs one request through the
 * NetworkExecutor. Success, failure and a rejected parameter all end in finish, which hides the
 * spinner, unlocks the controls and reports on the UI thread. Contact info can arrive before or
 * after setupUIHooks; both paths call showContactInfo, so whichever comes second fills the phone
 * field.
 */
package com.amazon.gallery.framework.kindle.ftue;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.gallery.framework.network.http.senna.operations.SendNotificationOperation;

/**
 * Drives the mobile page of the first-run flow: sends the link to the mobile app to the phone
 * number entered (filled in from the account's contact info), or by email to the account's address
 * when the account allows no text messages, and reports the outcome through the AddPhotosDelegate.
 */
public class FTUEMobileDelegate {
    static final String TAG = FTUEMobileDelegate.class.getName();

    Activity activity;
    RestClient restClient;
    NetworkConnectivity networkConnectivity;
    Dialog spinnerDialog;
    DialogManager dialogManager;
    Button sendButton;
    EditText phoneNumberEntry;
    View skipLink;
    /**
     * Null until updateContactInfo runs; while it is null, every send goes by SMS.
     */
    ContactInfo contactInfo;

    public FTUEMobileDelegate(Activity activity, RestClient restClient, NetworkConnectivity networkConnectivity,
                              Dialog spinnerDialog, DialogManager dialogManager) {
        this.activity = activity;
        this.restClient = restClient;
        this.networkConnectivity = networkConnectivity;
        this.spinnerDialog = spinnerDialog;
        this.dialogManager = dialogManager;
    }

    /**
     * Must run before any click. The layout must contain ftue_button, ftue_skip_link and
     * ftue_mobile_text_entry.
     */
    public final void setupUIHooks(View layout, final AddPhotosManager.AddPhotosDelegate addPhotosDelegate) {
        sendButton = (Button) layout.findViewById(R.id.ftue_button);
        skipLink = layout.findViewById(R.id.ftue_skip_link);
        phoneNumberEntry = (EditText) layout.findViewById(R.id.ftue_mobile_text_entry);
        // Covers contact info that arrived before the views existed; a later arrival is shown
        // through updateContactInfo.
        showContactInfo();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Email only when the contact info has loaded and forbids SMS; kept final so the
                // handlers below show the text for the channel actually used, e.g. smsAllowed
                // false sends the email and confirms with the address.
                final boolean byEmail = contactInfo != null && !contactInfo.smsAllowed;
                final String phoneNumber = phoneNumberEntry.getText().toString().trim();
                // An empty number stops only the SMS path; for email the field may be blank, and
                // the hint text is reported as the failure.
                if (!byEmail && TextUtils.isEmpty(phoneNumber)) {
                    addPhotosDelegate.onFailure(activity.getString(R.string.adrive_gallery_common_ftue_mobile_hint));
                    return;
                }
                // requireInternetAccess false, as for the desktop page.
                if (networkConnectivity.promptIfOffline(activity, false)) {
                    // A true result ends the tap before any control is locked or the spinner
                    // shown, so nothing needs undoing.
                    return;
                }
                // Locked so a second tap or the skip link cannot act while the request runs; every
                // path below ends in finish, which unlocks them.
                setControlsClickable(false);
                spinnerDialog.show();
                try {
                    final RestClient.Operation<Void> operation = byEmail
                            ? restClient.sendEmailNotification(SendNotificationOperation.NotificationType.MOBILE_INSTALL_HELP_EMAIL)
                            : restClient.sendSmsNotification(SendNotificationOperation.NotificationType.SMS_TYPE, phoneNumber);
                    NetworkExecutor.getInstance().executeForeground(operation, new NetworkExecutor.ResultHandler<Void>() {
                        @Override
                        public final void onSuccess(Void result) {
                            // Reads the email from the current contact info at success time; a
                            // null email yields an empty string in the confirmation rather than
                            // the text null.
                            final String sentTo = byEmail ? (contactInfo.email == null ? "" : contactInfo.email) : phoneNumber;
                            finish(addPhotosDelegate, true,
                                    activity.getString(R.string.adrive_gallery_common_ftue_mobile_sms_confirmation, sentTo));
                        }

                        @Override
                        public final void onFailure(final TerminalException exception) {
                            finish(addPhotosDelegate, false,
                                    activity.getString(R.string.adrive_gallery_common_ftue_mobile_sms_failed_title));
                        }
                    });
                } catch (InvalidParameterException e) {
                    // Reached when building or starting the request rejects a parameter; finish
                    // still runs, so the spinner goes away and the controls unlock.
                    finish(addPhotosDelegate, false,
                            activity.getString(R.string.adrive_gallery_common_ftue_mobile_sms_failed_title));
                }
            }
        });
    }

    /**
     * Fills the phone number in from the account's contact info when nothing was entered yet.
     */
    public final void updateContactInfo(ContactInfo contactInfo) {
        // Stored before posting, so showContactInfo on the UI thread sees the new value; the view
        // is touched only on that thread.
        this.contactInfo = contactInfo;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                showContactInfo();
            }
        });
    }

    private void showContactInfo() {
        // Both the view and the contact info must exist and the field must be empty, so text the
        // user typed is never replaced; e.g. updateContactInfo before setupUIHooks does nothing
        // here until the views are found.
        if (phoneNumberEntry != null && contactInfo != null && contactInfo.textPhoneNumber != null
                && phoneNumberEntry.getText().length() == 0) {
            phoneNumberEntry.setText(contactInfo.textPhoneNumber);
        }
    }

    /**
     * Requires setupUIHooks first, since both views are found there.
     */
    private void setControlsClickable(boolean clickable) {
        sendButton.setClickable(clickable);
        skipLink.setClickable(clickable);
    }

    /**
     * The handler may run off the main thread, so dialog and view changes are moved to the UI
     * thread.
     */
    private void finish(final AddPhotosManager.AddPhotosDelegate addPhotosDelegate, final boolean success,
                        final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                spinnerDialog.hide();
                setControlsClickable(true);
                if (success) {
                    addPhotosDelegate.onSuccess(message);
                } else {
                    addPhotosDelegate.onFailure(message);
                }
            }
        });
    }
}
