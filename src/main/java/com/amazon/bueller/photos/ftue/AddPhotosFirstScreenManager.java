/*
 * Sets up the first add-photos screen, which offers to text a saved number or a new one, or to
 * send by email. showButtons first hides everything, then picks views from whether a contact
 * number and an email address are saved, so the learn-more and email-link fields can point at
 * different views after each call. When a send succeeds, the mode is set at once. After 1000 ms,
 * unless the fragment detached or back was pressed during the validating dialog, the manager hides
 * the dialog, stops observing the controller and replaces mainContent with
 * AddPhotosConfirmationFragment.
 */
package com.amazon.bueller.photos.ftue;

import android.app.Activity;
import android.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.AddPhotosConfirmationFragment;
import com.amazon.tv.view.FontableTextView;

public final class AddPhotosFirstScreenManager extends FtueFirstScreenManager {

    public AddPhotosFirstScreenManager(View addPhotosView, Activity activity, FtueController ftueController, Fragment fragment) {
        super(addPhotosView, activity, ftueController, fragment);
    }

    @Override
    protected final void init() {
        getAppTextField = (TextView) addPhotosView.findViewById(R.id.get_app_text_field);
        backButton = (Button) addPhotosView.findViewById(R.id.backButton);
        smsSendToCustomerButton = (Button) addPhotosView.findViewById(R.id.smsSendToCustomer);
        smsSendToDifferentNumber = (TextView) addPhotosView.findViewById(R.id.send_to_different_number_button);

        emailSendButton = (Button) addPhotosView.findViewById(R.id.emailSendButtonRepairs);

        backButton.setOnClickListener(getCancelButtonAction());
        // Back stays unfocusable until showButtons makes it focusable.
        backButton.setFocusable(false);
    }

    @Override
    protected final void showButtons() {

        // Resets visibility first so views shown by an earlier layout choice don't stay visible.
        hideAllButtons();

        // Example: contactNumber null hides the different-number link and makes the main button
        // ask for a new number; a saved number puts it into the button text.
        boolean hasContact = (contactNumber !=null);
        smsSendToDifferentNumber.setVisibility(hasContact ? View.VISIBLE : View.INVISIBLE);
        smsSendToCustomerButton.setVisibility(View.VISIBLE);

        if (hasContact) {
            // With a saved number the regular email and learn-more views are used; without one,
            // the "_instead" variants.
            emailSendToNewAddress = (TextView) addPhotosView.findViewById(R.id.send_to_new_email_address);
            smsSendToCustomerButton.setText(
                    String.format(activity.getString(R.string.send_text_message_to_text_button),
                            PhoneNumberUtils.formatNumber(contactNumber)));
            smsSendToCustomerButton.requestFocus();
            smsSendToCustomerButton.setOnClickListener(getSmsSendButtonAction());
            smsSendToDifferentNumber.setOnClickListener(getSmsNewNumberAction());
            learnMore = (FontableTextView) addPhotosView.findViewById(R.id.learn_more_text_view);
            learnMore.setOnClickListener(getLearnMoreAction());
        } else {
            // No saved number: the button asks for a new one
            emailSendToNewAddress = (TextView) addPhotosView.findViewById(R.id.send_to_new_email_address_instead);
            smsSendToCustomerButton.setText(activity.getString(R.string.txtSendPhoneTextButton));
            smsSendToCustomerButton.setOnClickListener(getSmsNewNumberAction());
            learnMore = (FontableTextView) addPhotosView.findViewById(R.id.learn_more_text_view_instead);
            learnMore.setOnClickListener(getLearnMoreAction());
        }
        emailSendToNewAddress.setVisibility(View.VISIBLE);
        backButton.setFocusable(true);

        // Need to be set in either box
        emailSendToNewAddress.setOnClickListener(getEmailNewAddressAction());

        smsSendToCustomerButton.requestFocus();

        // Only an exactly empty string takes this path; a null emailAddress goes to
        // handleNonEmptyEmailAddress.
        if ("".equals(emailAddress)) {
            // No email address saved
            handleEmptyEmailAddress();
            // Ensure learn more option is correct for email state
            learnMore = (FontableTextView) addPhotosView.findViewById(R.id.learn_more_text_view);
            learnMore.setOnClickListener(getLearnMoreAction());
        } else {
            //Email address saved
            handleNonEmptyEmailAddress();
        }
        emailSendButton.setVisibility(View.VISIBLE);
        // Learn more could have changed ID above
        learnMore.setVisibility(View.VISIBLE);
        learnMore.setFocusable(true);
    }

    @Override
    protected final void hideAllButtons() {
        super.hideAllButtons();
        // learnMore is also reset because showButtons may have pointed it at either learn-more
        // view.
        manageVisibility(learnMore);
    }
    @Override
    public final void onSendMessageSuccess() {
        // Kept so the Runnable can unregister this manager, since this inside the anonymous class
        // is the Runnable.
        final AddPhotosFirstScreenManager addPhotosFirstScreenManager = this;
        // The screen change waits 1000 ms, but setMode(0) after this call runs at once, so the
        // mode changes even if the fragment detaches before the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!fragment.isDetached()) {
                    if(backButtonPressedDuringDialog) {
                        // We have previously paused we need to register the observer again,
                        // do not remove the dialog
                        backButtonPressedDuringDialog = false;
                        registerObserver();
                    } else {
                        // Do not continue validating.
                        validatingDialog.hide();

                        contactNumber = ftueController.getLastSmsNumberSent();
                        // The number path unregisters before the fragment replace; the email path
                        // unregisters after committing it.
                        ftueController.unregisterObserver(addPhotosFirstScreenManager);
                        fragment.getFragmentManager().beginTransaction()
                                .replace(R.id.mainContent, new AddPhotosConfirmationFragment()).commit();
                    }
                    // Runs on both branches, including after the confirmation fragment replace has
                    // been committed.
                    buttonsFocusable();
                }
            }
        }, 1000L);

        // 0 = SMS
        ftueController.setMode(0);
    }
    @Override
    public final void onSendEmailSuccess() {
        final AddPhotosFirstScreenManager addPhotosFirstScreenManager = this;
        // Same flow as the SMS callback, but it stores the sent address and sets mode 1 at once.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!fragment.isDetached()) {
                    if(backButtonPressedDuringDialog) {
                        // We have previously paused we need to register the observer again,
                        // do not remove the dialog
                        backButtonPressedDuringDialog = false;
                        registerObserver();
                    } else {
                        // Do not continue validating.
                        validatingDialog.hide();

                        // Stores the address just sent, as the SMS path does with contactNumber.
                        emailAddress = ftueController.getLastEmailAddressSent();
                        fragment.getFragmentManager().beginTransaction()
                                .replace(R.id.mainContent, new AddPhotosConfirmationFragment()).commit();
                        ftueController.unregisterObserver(addPhotosFirstScreenManager);
                    }
                    buttonsFocusable();
                }
            }
        }, 1000L);
        // 1 = e-mail
        ftueController.setMode(1);
    }
}
