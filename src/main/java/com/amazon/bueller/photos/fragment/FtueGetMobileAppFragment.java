/*
 * Base screen for texting the mobile-app link to the user. On every resume it asks the controller
 * for contact info. Both result callbacks post to the handler and then call showButtons, which
 * shows either the send-to-number pair or the get-app button, based on contactNumber. Sending
 * calls the controller's sendSmsNotification and shows the validating dialog. onSendMessageSuccess
 * then waits one second, hides the dialog and, if the controller allows it, switches the
 * activity's 2D state. resetFragment clears contactNumber and hides all three buttons until the
 * next contact-info result.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.MediaListActivity;
import com.amazon.device.launcher.LauncherMenuActivity;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;

public class FtueGetMobileAppFragment extends SmsFragment {
    /**
     * A null value means no textable number is known. It is read by showButtons and by the send
     * action.
     */
    protected String contactNumber;
    protected Button getMobileApp;

    
    @Override
    public final String getFragmentId() {
        return getString(R.string.photos_ftue_get_mobile_app);
    }

    protected int getLayoutId() {
        return R.layout.ftue_get_mobile_app;
    }

    public View onCreateView(LayoutInflater lInflat, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(lInflat, container, savedInstanceState);
        this.smsSendButton = (Button) parentView.findViewById(R.id.photos_ftue_send_to_customer_number_button);
        this.smsSendButton.setFocusable(true);
        this.smsSendButton.setOnClickListener(getSmsSendButtonAction());
        this.smsSendToNewNumber = (Button) parentView.findViewById(R.id.photos_ftue_send_to_new_number_button);
        this.smsSendToNewNumber.setFocusable(true);
        this.smsSendToNewNumber.setOnClickListener(getSmsNewNumberAction());
        this.getMobileApp = (Button) parentView.findViewById(R.id.photos_ftue_get_mobile_app_button);
        this.getMobileApp.setFocusable(true);
        // Shares the new-number action with smsSendToNewNumber, so without a known number the user
        // is sent straight to entering one.
        this.getMobileApp.setOnClickListener(getSmsNewNumberAction());
        this.learnMore = (FontableTextView) parentView.findViewById(R.id.photos_ftue_sms_learn_more);
        // Not every layout has this id, so the link is wired up only when it is found.
        if (this.learnMore != null) {
            this.learnMore.setOnClickListener(getLearnMoreAction());
            this.learnMore.setFocusable(true);
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on each resume, so coming back to the screen redraws the buttons. The answer
        // arrives through onContactInfoLoadSuccess or onContactInfoLoadFailed$13462e.
        this.ftueController.requestContactInfo();
    }

    public void showButtons() {
        boolean hasContactNumber = this.contactNumber != null;
        this.smsSendButton.setVisibility(hasContactNumber ? View.VISIBLE : View.INVISIBLE);
        this.smsSendToNewNumber.setVisibility(hasContactNumber ? View.VISIBLE : View.INVISIBLE);
        this.getMobileApp.setVisibility(hasContactNumber ? View.INVISIBLE : View.VISIBLE);
        if (hasContactNumber) {
            // Only the label changes here. Focus handling is left to subclasses such as the first
            // screen.
            this.smsSendButton.setText(String.format(getString(R.string.photos_ftue_sms_send_link_to_message), PhoneNumberUtils.formatNumber(this.contactNumber)));
        }
    }

    @Override
    public final void onContactInfoLoadSuccess(final ContactInfo contactInfo) {
        // Posted to the handler so the view changes run there. A fragment that has become detached
        // in the meantime skips them.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!FtueGetMobileAppFragment.this.isDetached()) {
                    // All three checks must pass. For example, a number with smsAllowed false
                    // still gives null, so the get-app button is shown.
                    if (contactInfo != null && contactInfo.smsAllowed && contactInfo.textPhoneNumber != null) {
                        FtueGetMobileAppFragment.this.contactNumber = contactInfo.textPhoneNumber;
                    } else {
                        FtueGetMobileAppFragment.this.contactNumber = null;
                    }
                    FtueGetMobileAppFragment.this.showButtons();
                }
            }
        });
    }

    @Override
    public final void onContactInfoLoadFailed$13462e() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!FtueGetMobileAppFragment.this.isDetached()) {
                    // A failure leaves contactNumber as it was and only redraws the buttons from
                    // it.
                    FtueGetMobileAppFragment.this.showButtons();
                }
            }
        });
    }

    protected View.OnClickListener getSmsSendButtonAction() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // Sends to the current contactNumber. showButtons shows this button only when that
                // number is non-null.
                FtueGetMobileAppFragment.this.ftueController.sendSmsNotification(FtueGetMobileAppFragment.this.contactNumber);
                FtueGetMobileAppFragment.this.validatingDialog.show();
            }
        };
    }

    @Override
    public void onSendMessageSuccess() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FtueGetMobileAppFragment.this.isDetached()) {
                    // If back was pressed while the dialog was up, the screen only re-registers as
                    // an observer and restores focus. Neither the number nor the 2D state changes.
                    if (FtueGetMobileAppFragment.this.backButtonPressedDuringDialog) {
                        FtueGetMobileAppFragment.this.backButtonPressedDuringDialog = false;
                        FtueGetMobileAppFragment.this.ftueController.registerObserver(FtueGetMobileAppFragment.this);
                        FtueGetMobileAppFragment.this.buttonsFocusable();
                        return;
                    }
                    FtueGetMobileAppFragment.this.validatingDialog.hide();
                    FtueGetMobileAppFragment.this.contactNumber = FtueGetMobileAppFragment.this.ftueController.getLastSmsNumberSent();
                    // The second post runs after the current message. It checks again for
                    // detachment and for the controller's switchable flag. The cast requires the
                    // host activity to be a MediaListActivity.
                    FtueGetMobileAppFragment.this.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!FtueGetMobileAppFragment.this.isDetached() && FtueGetMobileAppFragment.this.ftueController.isFtueStateSwitchable()) {
                                ((MediaListActivity) ((LauncherMenuActivity) FtueGetMobileAppFragment.this.getActivity())).set2DState(4);
                            }
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    protected final void resetFragment() {
        this.contactNumber = null;
        // All three buttons stay invisible until the next contact-info callback calls showButtons.
        this.smsSendButton.setVisibility(View.INVISIBLE);
        this.smsSendToNewNumber.setVisibility(View.INVISIBLE);
        this.getMobileApp.setVisibility(View.INVISIBLE);
    }

    @Override
    public void buttonsNotFocusable() {
        super.buttonsNotFocusable();
        if (this.getMobileApp != null) {
            this.getMobileApp.setFocusable(false);
        }
    }

    @Override
    public void buttonsFocusable() {
        super.buttonsFocusable();
        if (this.getMobileApp != null) {
            this.getMobileApp.setFocusable(true);
        }
    }

    /**
     * Always the start event here. FtueFirstScreenFragment overrides this to use its screen flag.
     */
    protected SmsFragment.MetricsEvent getLearnMoreAccessEvent() {
        return SmsFragment.MetricsEvent.LearnMoreFromStart;
    }
}
