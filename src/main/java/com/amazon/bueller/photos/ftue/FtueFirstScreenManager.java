/*
 * Builds the first first-run screen's send options and reacts to successful sends. On construction
 * it asks the controller for contact info, resolves the link text on a background thread and wires
 * the shared views. showButtons shows either the on-file SMS button with a different-number link
 * or, without a contact number, a send-by-text button, and chooses one of two email layouts. A
 * successful send waits one second, hides the validating dialog, stores the address used, sets the
 * controller's mode and removes the fragment if the controller still allows switching.
 * handleKeyDown moves D-pad focus between the SMS and email columns.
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
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.tv.view.FontableTextView;

public class FtueFirstScreenManager extends FtueActionManager {
    private static final String TAG = FtueFirstScreenManager.class.getName();

    protected TextView emailSendToNewAddress;

    protected Button emailSendButton;

    /**
     * Used in the null contact info case.
     */
    private Button sendLinkViaText;

    protected TextView getAppTextField;
    protected FontableTextView learnMore;
    protected Button backButton;
    protected Button smsSendToCustomerButton;
    protected TextView smsSendToDifferentNumber;

    /**
     * Looks up only the views shared by both layouts; the email views are picked in showButtons
     * because their ids depend on whether a contact number is known. learnMore starts unfocusable,
     * and showButtons makes it focusable.
     */
    protected void init() {
        smsSendToCustomerButton = (Button) addPhotosView.findViewById(R.id.brochure_sms_send);
        smsSendToCustomerButton.setOnClickListener(getSmsSendButtonAction());

        smsSendToDifferentNumber = (TextView) addPhotosView.findViewById(R.id.brochure_sms_send_different_number);

        sendLinkViaText = (Button) addPhotosView.findViewById(R.id.brochure_sms_send_different_number_button);

        learnMore = (FontableTextView) addPhotosView.findViewById(R.id.brochure_learn_more);
        learnMore.setOnClickListener(getLearnMoreAction());
        learnMore.setFocusable(false);
    }

    public FtueFirstScreenManager(final View view, final Activity activity, final FtueController ftueController, Fragment fragment) {
        super(view, activity, ftueController, fragment);
        // Starts the contact-info request; results come back through this manager's observer
        // callbacks and may arrive synchronously when the info is already cached.
        ftueController.requestContactInfo();

        // Resolve the Cloud Drive link off the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // getFtueURL may ask the endpoint manager for an endpoint, so it runs on
                // AsyncTask's executor instead of the UI thread.
                cloudDriveLinkText = ftueController.getFtueURL(activity.getApplicationContext());
            }
        });

        init();
    }


    @Override
    protected void showButtons() {
        // Hides every option through manageVisibility first, then shows only the ones that fit the
        // current case.
        hideAllButtons();

        // Only null counts as missing; resetFragment sets contactNumber to "", which still takes
        // the has-contact branch.
        boolean hasContactInfo = contactNumber != null;

        if (hasContactInfo) {
            // Fills the brochure_sms_contact format with the number as formatted by
            // PhoneNumberUtils.formatNumber.
            smsSendToCustomerButton.setText(String.format(activity.getString(R.string.brochure_sms_contact), PhoneNumberUtils.formatNumber(contactNumber)));

            smsSendToDifferentNumber.setOnClickListener(getSmsNewNumberAction());
            smsSendToDifferentNumber.setFocusable(true);

            // The branches look up different view ids, so emailSendButton and
            // emailSendToNewAddress refer to different widgets depending on contact info.
            emailSendToNewAddress = (TextView) addPhotosView.findViewById(R.id.brochure_email_send_different_email);

            emailSendButton = (Button) addPhotosView.findViewById(R.id.brochure_email_send);

        } else {
            sendLinkViaText.setOnClickListener(getSmsNewNumberAction());

            emailSendButton = (Button) addPhotosView.findViewById(R.id.brochure_email_send_no_sms);

            emailSendToNewAddress = (TextView) addPhotosView.findViewById(R.id.no_sms_show_email);
        }

        emailSendToNewAddress.setOnClickListener(getEmailNewAddressAction());
        emailSendToNewAddress.setFocusable(true);

        learnMore.setFocusable(true);

        smsSendToCustomerButton.setVisibility(hasContactInfo ? View.VISIBLE : View.INVISIBLE);
        smsSendToDifferentNumber.setVisibility(hasContactInfo ? View.VISIBLE : View.INVISIBLE);
        emailSendToNewAddress.setVisibility(View.VISIBLE);
        // sendLinkViaText is visible exactly when the on-file SMS pair is hidden; handleKeyDown
        // uses its visibility to tell which layout is active.
        sendLinkViaText.setVisibility(hasContactInfo ? View.INVISIBLE : View.VISIBLE);

        // With no known email, the send button opens new-address entry and the separate
        // new-address link is hidden; otherwise the button sends to emailAddress.
        if ("".equals(emailAddress)) {
            handleEmptyEmailAddress();

        } else {
            handleNonEmptyEmailAddress();

        }

        emailSendButton.setVisibility(View.VISIBLE);

    }

    /**
     * The null checks let this run before showButtons has chosen the email views.
     */
    protected final void handleEmptyEmailAddress() {
        if (emailSendButton != null) {
            emailSendButton.setText(activity.getString(R.string.brochure_email_send_general));
            emailSendButton.setOnClickListener(getEmailNewAddressAction());
        }
        if (emailSendToNewAddress != null) {
            emailSendToNewAddress.setVisibility(View.INVISIBLE);
        }
    }

    protected final void handleNonEmptyEmailAddress() {
        if (emailSendButton != null) {
            emailSendButton.setOnClickListener(getEmailSendButtonAction());
            // Reuses the SMS contact format string, filled with the email address.
            emailSendButton.setText(String.format(activity.getString(R.string.brochure_sms_contact), emailAddress));
        }
    }

    @Override
    protected final MetricsEvent getLearnMoreAccessEvent() {
        return MetricsEvent.LearnMoreFromStart;
    }

    protected void hideAllButtons() {
        manageVisibility(smsSendToCustomerButton);
        manageVisibility(smsSendToDifferentNumber);

        manageVisibility(emailSendButton);

        manageVisibility(emailSendToNewAddress);

        manageVisibility(sendLinkViaText);
    }

    @Override
    protected final void resetFragment() {
        // clear the fragment
        contactNumber = "";
        emailAddress = "";
        hideAllButtons();
    }

    @Override
    public void onSendMessageSuccess() {
        // Runs one second later on handler; each step checks isDetached first because the fragment
        // may have gone in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.isDetached()) {
                    return;
                }
                // If back was pressed while the dialog was up, the screen stays: the flag is
                // cleared and the observer registered again, so the next send result still arrives
                // here.
                if (backButtonPressedDuringDialog) {
                    backButtonPressedDuringDialog = false;
                    registerObserver();
                } else {
                    validatingDialog.hide();

                    // grab the most recent number we sent SMS to
                    contactNumber = ftueController.getLastSmsNumberSent();

                    // Posted separately, so the fragment is removed only after this runnable has
                    // unregistered the observer and set the mode.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.isDetached()) {
                                return;
                            }
                            // When the controller forbids switching, the fragment stays and only
                            // focus is restored.
                            if(!ftueController.isFtueStateSwitchable()){
                                return;
                            }
                            ((MediaListActivity) activity).set2DState(4);
                            activity.getFragmentManager().beginTransaction().remove(fragment).commit();
                        }
                    });

                    // Unregistered so later controller notifications no longer reach this screen.
                    ftueController.unregisterObserver(FtueFirstScreenManager.this);

                    // Mode 0 makes isSmsEntryMode return true for later screens.
                    ftueController.setMode(0);
                }
                // Runs on both branches, making every button focusable again once the result has
                // been handled.
                buttonsFocusable();
            }
        }, 1000);
    }

    @Override
    public void onSendEmailSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.isDetached()) {
                    return;
                }
                if (backButtonPressedDuringDialog) {
                    backButtonPressedDuringDialog = false;
                    registerObserver();
                } else {
                    validatingDialog.hide();

                    // grab the most recent email the app sent out
                    emailAddress = ftueController.getLastEmailAddressSent();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment.isDetached()) {
                                return;
                            }
                            // Same guard as the SMS path: while switching is disallowed the email
                            // success leaves the screen in place.
                            if(!ftueController.isFtueStateSwitchable()){
                                return;
                            }
                            ((MediaListActivity) activity).set2DState(4);
                            activity.getFragmentManager().beginTransaction().remove(fragment).commit();
                        }
                    });

                    ftueController.unregisterObserver(FtueFirstScreenManager.this);

                    // Any mode other than 0 makes isSmsEntryMode return false, marking email as
                    // the path used.
                    ftueController.setMode(1);
                }
                buttonsFocusable();
            }
        }, 1000);
    }

    @Override
    public final void buttonsNotFocusable() {
        manageFocus(sendLinkViaText, false);
        manageFocus(smsSendToCustomerButton, false);
        manageFocus(smsSendToDifferentNumber, false);

        manageFocus(emailSendButton, false);
        manageFocus(emailSendToNewAddress, false);

        manageFocus(backButton, false);
        manageFocus(learnMore, false);
    }

    @Override
    public final void buttonsFocusable() {
        manageFocus(sendLinkViaText, true);
        manageFocus(smsSendToCustomerButton, true);
        manageFocus(smsSendToDifferentNumber, true);

        manageFocus(emailSendButton, true);
        manageFocus(emailSendToNewAddress, true);

        manageFocus(backButton, true);
        manageFocus(learnMore, true);
    }

    @Override
    public final void unregisterFtueController() {
        ftueController.unregisterObserver(FtueFirstScreenManager.this);
    }

    @Override
    public final boolean handleKeyDown(final int keyCode, final KeyEvent event) {
        boolean dirHandled = false;

        if (event.getRepeatCount() == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right on learnMore or on the new-email link is consumed without moving
                    // focus.
                    if (learnMore != null && learnMore.isFocused()) {
                        dirHandled = true;
                    }

                    else if (emailSendToNewAddress != null && emailSendToNewAddress.isFocused()) {
                        dirHandled = true;
                    }

                    else if (smsSendToDifferentNumber != null && smsSendToDifferentNumber.isFocused()) {
                        if (emailSendToNewAddress != null) {
                            emailSendToNewAddress.requestFocus();
                        }
                        dirHandled = true;
                    }

                    else if (smsSendToCustomerButton != null && smsSendToCustomerButton.isFocused()) {
                        if (emailSendButton != null) {
                            emailSendButton.requestFocus();
                        }
                        dirHandled = true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (emailSendButton != null && emailSendButton.isFocused()) {
                        // Left from email moves to the SMS column only when the on-file SMS layout
                        // is shown; otherwise the event is left unhandled for default focus
                        // search.
                        if (sendLinkViaText.getVisibility() != View.VISIBLE) {
                            smsSendToCustomerButton.requestFocus();
                            dirHandled = true;
                        }
                    } else if (emailSendToNewAddress != null && emailSendToNewAddress.isFocused() &&
                        sendLinkViaText.getVisibility() != View.VISIBLE) {
                        smsSendToDifferentNumber.requestFocus();
                        dirHandled = true;
                    }
                    break;
            }
        }
        return dirHandled;

    }
}
