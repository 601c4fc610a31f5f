/*
 * Connects the send and contact callbacks of an FtueController to a fragment's UI. Click listeners
 * start an SMS or email send through the controller and show a shared validating dialog.
 * Controller callbacks are re-posted to the handler and skip their work once the fragment is
 * detached. A failure dismisses the dialog, and the dismiss listener reopens the entry form with
 * an error message chosen by a per-channel retry count. keyboardMode is shared by the listeners,
 * the form callbacks and the error text, and it decides which channel each step uses; subclasses
 * supply the buttons, focus, keys, reset and metrics event.
 */
package com.amazon.bueller.photos.ftue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.LearnMoreActivity;
import com.amazon.bueller.photos.ui.ftue.FtueEmailForm;
import com.amazon.bueller.photos.ui.ftue.FtueSmsForm;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.tv.view.inputmethod.WizardField;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Ftue Action Manager acts as an abstract controller in most cases, it directs action from the ftue setup controller to the fragment containing
 * the UI elements.  It can completely control some of the child fragments, like the form activated from the Send to Different Number action
 */
public abstract class FtueActionManager implements FtueController.FtueControllerObserver, FtueEmailForm.FtueEmailFormManager, FtueSmsForm.FtueSmsFormManager {

    private static final String TAG = FtueActionManager.class.getName();

    protected Activity activity;
    /**
     * Set by the back key while the validating dialog is up; subclass success callbacks read and
     * clear it to decide whether to update the screen.
     */
    protected boolean backButtonPressedDuringDialog = false;
    protected FtueController ftueController;
    /**
     * Null when no SMS-capable number is known, which setContactInfo enforces and subclasses check
     * before prefilling.
     */
    protected String contactNumber;
    protected String emailAddress = "";
    protected AlertDialog validatingDialog;
    protected Handler handler = new Handler();
    protected View addPhotosView;
    protected Fragment fragment;
    /**
     * Filled by validateField from the form, sent by submitForm, written back into the form by
     * showKeyboardWithError, and cleared by onReset; newEmailAddress follows the same path for
     * email.
     */
    protected String newPhoneNumber ="";
    protected String newEmailAddress = "";
    /**
     * Formatted into the error text once a channel's retry count reaches 3.
     */
    protected String cloudDriveLinkText = "";


    /**
     * Each count goes up once per error message built for its channel; both return to 0 through
     * the reset methods or onReset.
     */
    protected final AtomicInteger smsSendRetryCount = new AtomicInteger(0);
    protected final AtomicInteger emailSendRetryCount = new AtomicInteger(0);

    /**
     * Set by every send or new-entry listener before the form or dialog appears, and read later by
     * validateField, submitForm and getSubmitErrorMessage, so it must be set before any of those
     * run; it starts in SMS mode.
     */
    private KeyboardMode keyboardMode = KeyboardMode.SMS_MODE;
    private ComponentProfiler profiler;
    /**
     * Extra data sent with every Learn More profiler event; it only ever holds the pageName entry.
     */
    private Map<String, String> learnMoreMetricExtra = new HashMap<String, String>();

    /**
     * LearnMoreOpened is recorded with the controller on every Learn More open; the other two are
     * returned by subclasses to tag which screen it was opened from.
     */
    protected enum MetricsEvent {
        LearnMoreOpened,
        LearnMoreFromStart,
        LearnMoreFromConfirmation
    }

    private enum KeyboardMode {
        SMS_MODE,
        EMAIL_MODE
    }

    /**
     * Registers with the controller at once, so callbacks can arrive as soon as construction ends;
     * the Handler is bound to the looper of the thread that builds this object.
     */
    public FtueActionManager(View addPhotosView, Activity activity, FtueController ftueController, Fragment fragment) {
        this.activity = activity;
        this.ftueController = ftueController;
        this.addPhotosView = addPhotosView;
        this.fragment = fragment;

        // Register the Observer for send attempts
        ftueController.registerObserver(this);

        GalleryApplication app = (GalleryApplication) activity.getApplication();
        profiler = new ComponentProfiler(app.getProfiler(), FtueActionManager.class);

        // Built once and reused for every send: shown by the send actions and submitForm, then
        // hidden or dismissed by the callbacks.
        this.validatingDialog = new AlertDialog.Builder(this.activity, 6)
                .setTitle(this.activity.getString(R.string.adrive_gallery_common_ftue_mobile_in_progress))
                .create();

        // Back hides rather than dismisses, so the dismiss listener does not open the error form;
        // the observer is unregistered and then registered again, and the flag lets a later
        // success callback skip its screen update. Only back is consumed; other keys return false
        // and pass through.
        this.validatingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean wasHandled = false;
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    backButtonPressedDuringDialog = true;
                    if (FtueActionManager.this.ftueController != null) {
                        unregisterObserver();
                    }
                    validatingDialog.hide();
                    registerObserver();
                    wasHandled = true;
                }
                return wasHandled;
            }
        });

        // Every dismiss reopens the entry form with an error after 300 ms, unless the fragment has
        // been detached by then.
        this.validatingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (FtueActionManager.this.fragment.isDetached()) {
                            return;
                        }
                        /* If the view is not attached, we can't get a fragment to bail to
                         * Plus, they won't see anything if the view is detached. */
                        showKeyboardWithError();
                    }
                }, 300);
            }
        });

        learnMoreMetricExtra.put("pageName", "LearnMore");
    }

    /**
     * Both methods are synchronized on this manager, so register and unregister calls made through
     * them run one at a time.
     */
    protected final synchronized void registerObserver() {
        ftueController.registerObserver(this);
    }

    protected final synchronized void unregisterObserver() {
        ftueController.unregisterObserver(this);
    }

    /**
     * The listener is cleared first so this final dismiss does not reopen the error form.
     */
    public final void killValidatingDialog() {
        this.validatingDialog.setOnDismissListener(null);
        this.validatingDialog.dismiss();
    }

    /**
     * Resends to the known contactNumber; the dialog stays up until a controller callback hides or
     * dismisses it.
     */
    protected final View.OnClickListener getSmsSendButtonAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardMode = KeyboardMode.SMS_MODE;
                ftueController.sendSmsNotification(contactNumber);
                validatingDialog.show();
            }
        };
    }

    protected final View.OnClickListener getEmailSendButtonAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardMode = KeyboardMode.EMAIL_MODE;
                ftueController.sendEmailNotification(emailAddress);
                validatingDialog.show();
            }
        };
    }

    /**
     * Resetting makes the next error use the first-attempt message again.
     */
    public final void resetSmsRetryCount(){
        smsSendRetryCount.set(0);
    }

    public final void resetEmailRetryCount(){
        emailSendRetryCount.set(0);
    }

    /**
     * Opens an empty form and takes the screen's buttons out of focus so D-pad input stays in the
     * form; submitForm and cancelForm end this state.
     */
    protected final View.OnClickListener getSmsNewNumberAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardMode = KeyboardMode.SMS_MODE;
                showNormalKeyboard();
                buttonsNotFocusable();
            }
        };
    }

    protected final View.OnClickListener getEmailNewAddressAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardMode = KeyboardMode.EMAIL_MODE;
                showNormalKeyboard();
                buttonsNotFocusable();
            }
        };
    }

    /**
     * State switching stays blocked until submitForm or cancelForm allows it again. A new form is
     * built over addPhotosView on each call, with this manager as its callback target.
     */
    protected final void showNormalKeyboard() {
        ftueController.disallowStateSwitching();

        if(this.keyboardMode == KeyboardMode.SMS_MODE) {
            FtueSmsForm smsForm = new FtueSmsForm((ViewGroup) addPhotosView, this);
            smsForm.wizardForm.showWizard();
        } else {
            FtueEmailForm emailForm = new FtueEmailForm((ViewGroup) addPhotosView, this);
            emailForm.wizardForm.showWizard();
        }
    }

    /**
     * Refills the field with the last value entered and shows the error text; because
     * getSubmitErrorMessage increments the retry count, each call counts as one more failed
     * attempt.
     */
    protected final void showKeyboardWithError() {
        ftueController.disallowStateSwitching();
        if (this.keyboardMode == KeyboardMode.SMS_MODE) {
            FtueSmsForm smsForm = new FtueSmsForm((ViewGroup) addPhotosView,this);
            smsForm.smsField.setValue(this.newPhoneNumber);
            String errorMessage = getSubmitErrorMessage();
            smsForm.wizardForm.showWizardWithError(errorMessage);
        } else {
            FtueEmailForm emailForm = new FtueEmailForm((ViewGroup) addPhotosView, this);
            emailForm.emailField.setValue(this.newEmailAddress);
            String errorMessage = getSubmitErrorMessage();
            emailForm.wizardForm.showWizardWithError(errorMessage);
        }
    }

    protected final View.OnClickListener getCancelButtonAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    protected abstract void showButtons();

    protected abstract void resetFragment();

    /**
     * Counters and entered values are cleared at once and the subclass detaches from the
     * controller; the view reset is posted and runs only while the fragment is still attached.
     */
    @Override
    public final void onReset() {
        resetSmsRetryCount();
        resetEmailRetryCount();
        this.newPhoneNumber = "";
        this.newEmailAddress = "";
        this.cloudDriveLinkText = "";
        unregisterFtueController();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                resetFragment();
            }
        });
    }

    /*
     * Both the confirmation fragment and word prompt fragment require helper methods to manage focus
     */

    protected static void manageFocus(View field, boolean isFocusable) {
        // Null views are skipped, so subclasses can pass fields that may not have been found.
        if (field != null) {
            field.setFocusable(isFocusable);
        }
    }

    protected static void manageVisibility(View field) {
        if (field != null) {
            field.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A number is kept only when the contact allows SMS and has a text number; otherwise it is
     * null. A missing email falls back to a resource string.
     */
    protected final void setContactInfo(ContactInfo contactInfo) {
        if (contactInfo == null || !contactInfo.smsAllowed || contactInfo.textPhoneNumber == null) {
            this.contactNumber = null;
        } else {
            this.contactNumber = contactInfo.textPhoneNumber;
        }
        if (contactInfo == null || contactInfo.email == null) {
            this.emailAddress= activity.getString(R.string.adrive_gallery_firetv_send_link_via_email);
        } else {
            this.emailAddress = contactInfo.email;
        }
    }

    protected final View.OnClickListener getLearnMoreAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLearnMoreScreen();
            }
        };
    }

    /**
     * Records the generic open event with the controller and the subclass's event with the
     * profiler, then starts LearnMoreActivity.
     */
    protected final void goToLearnMoreScreen() {
        ftueController.recordAmazonInsightEvent(MetricsEvent.LearnMoreOpened);
        profiler.trackEvent(getLearnMoreAccessEvent(), learnMoreMetricExtra);

        Intent learnMore = new Intent(activity, LearnMoreActivity.class);
        activity.startActivity(learnMore);
    }

    public abstract boolean handleKeyDown(int keyCode, KeyEvent event);

    public abstract void buttonsNotFocusable();

    public abstract void buttonsFocusable();

    /**
     * Empty defaults; subclasses override the success callbacks to refresh the screen.
     */
    @Override
    public void onSendMessageSuccess() {

    }

    @Override
    public void onSendEmailSuccess() {

    }

    @Override
    public final void onContactInfoLoadSuccess(final ContactInfo contactInfo) {
        // Posted so the view work runs on the handler's thread, after the detached check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                setContactInfo(contactInfo);
                showButtons();
            }
        });
    }

    @Override
    public final void onContactInfoLoadFailed() {
        // On failure the buttons are still shown, using whatever contact fields are already set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                showButtons();
            }
        });
    }

    @Override
    public final void onSendMessageFailure() {
        // The dismiss fires the dismiss listener, so the error form appears about 1.3 s after the
        // failure (1000 ms here plus its 300 ms).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                validatingDialog.dismiss();
            }
        }, 1000); // Wait a second before dismissing the dialog
    }

    @Override
    public final void onSendEmailFailure() {
        // Shares the SMS path; keyboardMode, not the callback, decides which form reappears.
        onSendMessageFailure();
    }

    @Override
    public final void onTryAgainLater() {
        // Same effect as a send failure: the dialog closes after a second and the error form
        // follows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view is not attached, we can't get a fragment to bail to
                if (fragment.isDetached()) {
                    return;
                }

                validatingDialog.dismiss();
            }
        }, 1000); // Wait a second before dismissing the dialog
    }

    /**
     * Each count starts at 0, so failures one and two (count 1, 2) get the plain message and the
     * third (count 3) gets the formatted one; counts are not capped, so every later failure keeps
     * the formatted one.
     */
    private String getSubmitErrorMessage() {
        String errorMessage;
        if(this.keyboardMode == KeyboardMode.SMS_MODE) {
            if (smsSendRetryCount.incrementAndGet() < 3) {
                errorMessage = activity.getString(R.string.adrive_gallery_firetv_photos_ftue_sms_error);
            } else {
                errorMessage = String.format(activity.getString(R.string.adrive_gallery_firetv_photos_ftue_sms_error_too_many_retries), this.cloudDriveLinkText);
            }
        } else {
            if (emailSendRetryCount.incrementAndGet() < 3) {
                errorMessage = activity.getString(R.string.adrive_gallery_firetv_photos_ftue_email_error);
            } else {
                errorMessage = String.format(activity.getString(R.string.adrive_gallery_firetv_photos_ftue_email_error_too_many_retries), this.cloudDriveLinkText);
            }
        }
        return errorMessage;
    }

    @Override
    public final String getSmsFieldDescription() {
        return activity.getString(R.string.adrive_gallery_firetv_photos_ftue_sms_field_description);
    }

    @Override
    public final String getDefaultActionLabel() {
        return activity.getString(R.string.adrive_gallery_common_dialog_send_single).toUpperCase();
    }

    @Override
    public final String getEmailFieldDescription() {
        return activity.getString(R.string.adrive_gallery_firetv_photos_ftue_sms_field_description);
    }

    /**
     * The current value is stored even when empty, so submit and the error refill see exactly what
     * was typed; it is valid only when non-null and non-empty.
     */
    @Override
    public final boolean validateField(final WizardField field) {
        boolean wasValid = false;
        if (this.keyboardMode == KeyboardMode.SMS_MODE) {
            this.newPhoneNumber = field.getCurrentValue();
            if (this.newPhoneNumber != null && !this.newPhoneNumber.equals("")) {
                wasValid = true;
            }

        } else {
            this.newEmailAddress = field.getCurrentValue();
            if (this.newEmailAddress != null && !this.newEmailAddress.equals("")) {
                wasValid = true;
            }
        }
        return wasValid;
    }

    @Override
    public final String getValidateErrorMessage() {
        return activity.getString(R.string.adrive_gallery_firetv_photos_ftue_blank_input_error);
    }

    /**
     * Allows state switching again, sends the entered value on the active channel, shows the
     * dialog and defocuses the buttons; it always returns true.
     */
    @Override
    public final boolean submitForm() {
        ftueController.allowStateSwitching();
        if (this.keyboardMode == KeyboardMode.SMS_MODE) {
            ftueController.sendSmsNotification(this.newPhoneNumber);
        } else {
            ftueController.sendEmailNotification(this.newEmailAddress);
        }
        validatingDialog.show();
        buttonsNotFocusable();
        return true;
    }

    @Override
    public final void cancelForm() {
        // Returns to the button screen without sending anything.
        ftueController.allowStateSwitching();
        buttonsFocusable();
    }

    /**
     * Called from onReset to detach from the controller.
     */
    public abstract void unregisterFtueController();

    protected abstract MetricsEvent getLearnMoreAccessEvent();
}
