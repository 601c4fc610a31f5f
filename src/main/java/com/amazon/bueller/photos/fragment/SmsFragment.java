/*
 * Runs the SMS step of the photos first-run flow: the user enters a phone number in a wizard
 * keyboard, the number is sent through the shared FtueController, and a progress dialog stays up
 * until the controller reports back. The fragment registers itself as a controller observer once
 * the activity exists and unregisters it when its view is destroyed. On failure, the dialog is
 * dismissed after a delay, and its dismiss listener reopens the keyboard with the last number and
 * an error message. That message gets stronger after repeated failures. Subclasses supply the
 * layout, the buttons, the reset behaviour and the metrics event for the learn-more link.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.launcher.ui.ScreenType;
import com.amazon.bueller.launcher.ui.view.FontableTextView;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.LearnMoreActivity;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.bueller.photos.ui.ftue.FtueSmsForm;
import com.amazon.device.launcher.LauncherMenuFragment;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.tv.view.inputmethod.WizardField;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for all fragments related to the SMS flow.
 */
public abstract class SmsFragment extends LauncherMenuFragment implements FtueController.FtueControllerObserver, FtueSmsForm.FtueSmsFormManager {
    /**
     * Events sent both to recordAmazonInsightEvent and to the component profiler; subclasses
     * choose which one describes their learn-more entry point through getLearnMoreAccessEvent.
     */
    protected enum MetricsEvent {
        LearnMoreOpened,
        LearnMoreFromStart,
        LearnMoreFromConfirmation,
    }

    private ComponentProfiler profiler;
    private View smsFtue;
    protected FtueController ftueController;
    protected Button smsSendButton;
    protected Button smsSendToNewNumber;
    protected FontableTextView learnMore;
    protected AlertDialog validatingDialog;
    /**
     * Set when Back is pressed while the validating dialog is up; submitForm clears it when it
     * registers the observer again.
     */
    protected boolean backButtonPressedDuringDialog = false;
    /**
     * Last value read by validateField, reused by submitForm for sending and by
     * showKeyboardWithError to refill the field.
     */
    protected String newPhoneNumber;
    private Bitmap ftuePhotosBackground;

    /**
     * Counts how often the error keyboard has been shown; only resetSmsRetryCount, also called
     * from onReset, sets it back to zero.
     */
    private final AtomicInteger smsSendRetryCount = new AtomicInteger(0);

    @Override
    protected final ScreenType.ScreenTypes getScreenType() {
        return ScreenType.ScreenTypes.PHOTOS_2D;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host application must be a GalleryApplication, otherwise this cast throws.
        final GalleryApplication application = (GalleryApplication) activity.getApplication();
        profiler = new ComponentProfiler(application.getProfiler(), SmsFragment.class);

        // The dialog is built in onAttach, which runs before onCreateView, so it already exists
        // when onCreateView attaches its dismiss listener.
        validatingDialog = new AlertDialog.Builder(activity, 6)
                .setTitle(getString(R.string.adrive_gallery_common_ftue_mobile_in_progress)).create();

        validatingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent e) {
                // Back stops observing the controller so later send results no longer reach this
                // fragment, and hides rather than dismisses the dialog so the dismiss listener
                // does not reopen the keyboard with an error; returning true consumes the key so
                // the dialog's own cancel on Back does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backButtonPressedDuringDialog = true;
                    if (ftueController != null) {
                        ftueController.unregisterObserver(SmsFragment.this);
                    }
                    validatingDialog.hide();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    protected void ftueControllerRegistration() {
        // The host activity must implement FtueControllerShare or this cast throws; until this
        // runs, ftueController is null, which is why the Back handler checks it.
        ftueController = ((FtueController.FtueControllerShare) getActivity()).getFtueController();

        ftueController.registerObserver(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ftueControllerRegistration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, so the returned root is what
        // the fragment hosts and what FtueSmsForm is later built on.
        smsFtue = inflater.inflate(getLayoutId(), container, false);
        if (smsFtue == null) {
            GLogger.e(TAG, "Failed to create the sms ftue fragment view!");
        }

        // A new background bitmap is decoded for every view creation and recycled in
        // onDestroyView.
        ftuePhotosBackground = BitmapDecoder.loadBitmapFromResource(getResources(), R.drawable.photos_ftue_bg,
                1920);
        smsFtue.setBackground(new BitmapDrawable(getResources(), ftuePhotosBackground));

        // Any dismissal of the validating dialog, including the delayed one from
        // onSendMessageFailure, leads to the error keyboard 300 ms later, unless the fragment has
        // been detached by then.
        validatingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reopen the keyboard with an error shortly after the dialog goes away
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SmsFragment.this.isDetached()) {
                            showKeyboardWithError();
                        }
                    }
                }, 300);
            }
        });

        return smsFtue;
    }

    protected abstract int getLayoutId();

    protected final void resetSmsRetryCount() {
        smsSendRetryCount.set(0);
    }

    protected final View.OnClickListener getLearnMoreAction() {
        // Records the open through the controller and the profiler, then starts LearnMoreActivity
        // on top of the current activity.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ftueController.recordAmazonInsightEvent(MetricsEvent.LearnMoreOpened);
                profiler.trackEvent(getLearnMoreAccessEvent());
                startActivity(new Intent(getActivity(), LearnMoreActivity.class));
            }
        };
    }

    @Override
    public final boolean validateField(WizardField wizardField) {
        // The value is stored even when empty; only a non-null, non-empty string passes, so for
        // example "" leads to the invalid-number message.
        newPhoneNumber = wizardField.getCurrentValue();
        if (newPhoneNumber != null && !newPhoneNumber.equals("")) {
            return true;
        }
        return false;
    }

    @Override
    public final String getValidateErrorMessage() {
        return getString(R.string.photos_ftue_sms_invalid_phone_no);
    }

    @Override
    public final boolean submitForm() {
        // Re-allows the state switching that the keyboard methods disallowed, sends to the
        // validated number, and keeps the buttons unfocusable while the dialog is shown.
        ftueController.allowStateSwitching();
        if (backButtonPressedDuringDialog) {
            backButtonPressedDuringDialog = false;
            ftueController.registerObserver(this);
        }
        ftueController.sendSmsNotification(newPhoneNumber);
        validatingDialog.show();
        buttonsNotFocusable();
        return true;
    }

    @Override
    public final void cancelForm() {
        // Cancelling the keyboard also re-allows state switching and gives focus back to the
        // buttons.
        ftueController.allowStateSwitching();
        buttonsFocusable();
    }

    @Override
    public final String getSmsFieldDescription() {
        return getString(R.string.photos_ftue_sms_field_description);
    }

    @Override
    public final String getDefaultActionLabel() {
        // Upper-casing uses the default locale.
        return getString(R.string.adrive_gallery_common_dialog_send_single).toUpperCase();
    }

    @Override
    public final void onFragmentLeave() {
        // Leaving the fragment removes the buttons from focus navigation; entering restores it.
        buttonsNotFocusable();
    }

    @Override
    public final void onFragmentEntered() {
        buttonsFocusable();
    }

    /**
     * Makes the buttons unfocusable, e.g. while the keyboard or the dialog is shown.
     */
    public void buttonsNotFocusable() {
        if (smsSendButton != null) {
            smsSendButton.setFocusable(false);
        }
        if (smsSendToNewNumber != null) {
            smsSendToNewNumber.setFocusable(false);
        }
        if (learnMore != null) {
            learnMore.setFocusable(false);
        }
    }

    /**
     * Makes the buttons focusable again.
     */
    public void buttonsFocusable() {
        if (smsSendButton != null) {
            smsSendButton.setFocusable(true);
        }
        if (smsSendToNewNumber != null) {
            smsSendToNewNumber.setFocusable(true);
        }
        if (learnMore != null) {
            learnMore.setFocusable(true);
        }
    }

    protected final View.OnClickListener getSmsNewNumberAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the keyboard with an empty field, unlike showKeyboardWithError, and
                // removes the buttons from focus while it is shown.
                showNormalKeyboard();
                buttonsNotFocusable();
            }
        };
    }

    @Override
    public void onContactInfoLoadSuccess(ContactInfo contactInfo) {
    }

    @Override
    public void onSendMessageSuccess() {
    }

    @Override
    public void onContactInfoLoadFailed$13462e() {
        // Ignore case.
    }

    @Override
    public final void onSendMessageFailure() {
        // Waits one second before dismissing; the dismiss listener then adds 300 ms, so the error
        // keyboard appears about 1.3 s after the failure report.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SmsFragment.this.isDetached()) {
                    validatingDialog.dismiss();
                }
            }
        }, 1000);
    }

    @Override
    public void onTryAgainLater() {
        // Ignore case.
    }

    @Override
    public final void onReset() {
        //reset error message retry count
        resetSmsRetryCount();
        //reset fragment
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    resetFragment();
                }
            }
        });
    }

    protected abstract void resetFragment();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observer removal is paired with the registration in onActivityCreated; after recycle,
        // the view's background drawable holds a recycled bitmap and must not be drawn.
        ftueController.unregisterObserver(this);
        validatingDialog.setOnDismissListener(null);
        validatingDialog.dismiss();
        ftuePhotosBackground.recycle();
    }

    protected final void showNormalKeyboard() {
        // State switching stays disallowed until submitForm or cancelForm allows it again; a fresh
        // FtueSmsForm is built over the root view on each call.
        ftueController.disallowStateSwitching();
        final FtueSmsForm form = new FtueSmsForm((ViewGroup) smsFtue, this);
        form.wizardForm.showWizard();
    }

    protected final void showKeyboardWithError() {
        ftueController.disallowStateSwitching();
        final FtueSmsForm form = new FtueSmsForm((ViewGroup) smsFtue, this);
        form.smsField.setValue(newPhoneNumber);
        String errorMessage;

        // The count is incremented before the comparison: the first failure gives 1 and the second
        // gives 2, both below 3, so they show the normal error. The third failure gives 3 and
        // every later one a higher number, and these show the too-many-retries message.
        if (smsSendRetryCount.incrementAndGet() < 3) {
            errorMessage = getString(R.string.photos_ftue_sms_error);
        } else {
            errorMessage = getString(R.string.photos_ftue_sms_error_too_many_retries);
        }
        form.wizardForm.showWizardWithError(errorMessage);
    }

    protected final Handler getHandler() {
        // Delayed work is posted to the activity's main handler, so the runnables above run on the
        // UI thread.
        return ((FtueController.FtueControllerShare)getActivity()).getMainHandler();
    }

    protected abstract MetricsEvent getLearnMoreAccessEvent();
}
